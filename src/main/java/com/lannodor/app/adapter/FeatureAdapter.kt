/*
 * Shows AppItem records as featured cards in a RecyclerView, with list updates diffed in the
 * background by an AsyncListDiffer. Each bind loads the icon with Glide, colors the app and like
 * cards from the icon's dominant palette color, and sets two click handlers. Tapping the like card
 * sends an add or remove favourite request through ShelfAPI, then submits a copy of the list with
 * that one item's isLike flipped, so the row is redrawn from the diffed list. Tapping the app card
 * passes the row's TransformationLayout, item and position to the ClickListener.
 */
package com.lannodor.app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import com.lannodor.app.R
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.models.AppItem
import com.lannodor.app.util.AppDiffCallback
import com.lannodor.app.util.MyPreference
import com.skydoves.transformationlayout.TransformationLayout

class FeatureAdapter(
    private val context: Context,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every read of the items goes through this differ. submitList diffs the new list
     * asynchronously, so currentList can still return the old list just after a submit.
     */
    private val differ = AsyncListDiffer<AppItem>(this, AppDiffCallback())

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val transformationLayout: TransformationLayout =
            itemView.findViewById(R.id.transformationLayout)
        val cardApp: MaterialCardView = itemView.findViewById(R.id.cardApp)
        val cardIcon: MaterialCardView = itemView.findViewById(R.id.cardIcon)
        val cardLike: MaterialCardView = itemView.findViewById(R.id.cardLike)
        val thumb: ImageView = itemView.findViewById(R.id.appIcon)
        val like: ImageView = itemView.findViewById(R.id.like)
        val name: TextView = itemView.findViewById(R.id.appName)
        val category: TextView = itemView.findViewById(R.id.appCategory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AppViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_app_featured, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder = holder as AppViewHolder

        val app = currentList()[position]
        // The transition name comes from the bound position, for example "SEC_3" for position 3,
        // so each visible row has its own name.
        vHolder.transformationLayout.transitionName = "SEC_$position"

        Glide.with(context)
            .asBitmap()
            .load(app.appIcon)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .circleCrop()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide handle the failure on the target as it normally
                    // would.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        // generate() runs synchronously inside this callback. getDominantColor
                        // falls back to grey_text_color_light when the palette has no dominant
                        // swatch.
                        val palette: Palette = Palette.from(resource).generate()
                        val defaultValue = ContextCompat.getColor(context, R.color.grey_text_color_light)
                        val dominantColor = palette.getDominantColor(defaultValue)

                        vHolder.cardApp.setCardBackgroundColor(dominantColor)
                        vHolder.cardLike.setCardBackgroundColor(dominantColor)
                    }
                    // Returning false lets Glide still place the bitmap into thumb after the
                    // colors are set.
                    return false
                }
            })
            .into(vHolder.thumb)

        vHolder.name.text = app.appName
        vHolder.category.text = app.category.toString()
        // Both branches set the tint because view holders are reused, and a recycled row would
        // otherwise keep the previous item's tint.
        if (app.isLike) {
            vHolder.like.setTint(R.color.red_active)
        } else {
            vHolder.like.setTint(R.color.white)
        }

        // Only an exact "Secret" category hides the like card. The else branch restores visibility
        // on recycled rows.
        if (app.category == "Secret") {
            vHolder.cardLike.visibility = View.GONE
        } else {
            vHolder.cardLike.visibility = View.VISIBLE
        }

        // The handler captures the app as it was at bind time, so the toggle direction comes from
        // that snapshot of isLike.
        vHolder.cardLike.setOnClickListener {
            val user = MyPreference.newInstance(context).user
            if (app.isLike) {
                context.showToast("App removed from favourites.")
                // Both branches call cancel with the same key before sending the new request, for
                // example "LIKE42" for id 42.
                ShelfAPI.cancel("LIKE" + app.id, true)
                ShelfAPI.removeFromFavourite(user.id.toString(), app.id.toString())
            } else {
                context.showToast("App added to favourites.")
                ShelfAPI.cancel("LIKE" + app.id, true)
                ShelfAPI.addToFavourite(user.id.toString(), app.id.toString())
            }

            // Replace the clicked item with a copy whose like state is toggled
            val newList = ArrayList<AppItem>()
            newList.addAll(currentList())
            // The position is read at click time rather than taken from the bind, because rows can
            // move after binding.
            val newItem = currentList()[vHolder.adapterPosition].copy(isLike = !app.isLike)

            newList.removeAt(vHolder.adapterPosition)
            newList.add(vHolder.adapterPosition, newItem)
            // The differ compares old and new lists through AppDiffCallback and rebinds the
            // changed row, which redraws the like tint.
            submitList(newList)
        }

        vHolder.cardApp.setOnClickListener {
            clickListener.onClick(vHolder.transformationLayout, app, vHolder.adapterPosition)
        }
    }

    /**
     * Loads the stored app list and swaps each entry whose id matches appItem for appItem at the
     * same index, then writes the list back. An empty list is written back unchanged.
     */
    fun changePrefList(context: Context, appItem: AppItem) {
        val list = MyPreference.newInstance(context).appList
        if (list.isNotEmpty()) {
            for (i in list.size - 1 downTo 0) {
                if (list[i].id == appItem.id) {
                    // Removing and then inserting at i keeps the list's size and order.
                    list.removeAt(i)
                    list.add(i, appItem)
                }
            }
        }
        MyPreference.newInstance(context).appList = list
    }

    fun Context.showToast(msg: String = "Login Exception") =
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    /**
     * True only for a non-empty string of digits whose length is three less than the digit count
     * of the current time in milliseconds. For example, 13-digit millis means exactly 10 digits
     * are required.
     */
    fun String.isNumber() =
        all { Character.isDigit(it) } && isNotEmpty() && length == (System.currentTimeMillis().toString().length - 3)

    override fun getItemCount(): Int = currentList().size

    fun submitList(list: List<AppItem>) {
        differ.submitList(list)
    }

    fun currentList(): List<AppItem> = differ.currentList

    /**
     * color is a color resource id, not a color value. It is resolved through ContextCompat and
     * applied as a single-color tint list.
     */
    fun ImageView.setTint(color: Int = R.color.grey_text_color_light) {
        ImageViewCompat.setImageTintList(
            this,
            ColorStateList.valueOf(ContextCompat.getColor(this.context, color))
        )
    }

}
