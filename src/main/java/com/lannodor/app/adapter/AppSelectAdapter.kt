/*
 * Shows a list of AppItem rows held in an AsyncListDiffer, loading each app icon with Glide and
 * tinting the icon's card from the icon's dominant color. A tap builds a new list with that item's
 * isSelected flipped and submits it, so the differ works out the change and rebinds the row. It
 * then passes the updated item and its position to the ClickListener. The row count and the bound
 * data both come from currentList(), so they follow whichever list the differ last committed.
 */
package com.lannodor.app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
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
import com.lannodor.app.models.AppItem
import com.lannodor.app.util.AppDiffCallback
import com.skydoves.transformationlayout.TransformationLayout

class AppSelectAdapter(
    private val context: Context,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Diffs are computed off the main thread, and currentList is swapped only when a diff
     * finishes, so a read right after submitList can still return the previous list.
     */
    private val differ = AsyncListDiffer(this, AppDiffCallback())

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val transformationLayout: TransformationLayout = itemView.findViewById(R.id.transformationLayout)
        val cardApp: MaterialCardView = itemView.findViewById(R.id.cardApp)
        val cardIcon: MaterialCardView = itemView.findViewById(R.id.cardIcon)
        val thumb: ImageView = itemView.findViewById(R.id.appIcon)
        val selection: ImageView = itemView.findViewById(R.id.selection)
        val name: TextView = itemView.findViewById(R.id.appName)
        val category: TextView = itemView.findViewById(R.id.appCategory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_app_list, parent, false)
        return AppViewHolder(view)
    }

    override fun getItemCount() = currentList().size
    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = typeHolder as AppViewHolder
        holder.apply {
            val app = currentList()[position]
            // The name comes from the row position, so row 3 gets "SEC_3"; names stay distinct
            // among bound rows but follow positions, not items.
            transformationLayout.setTransitionName("SEC_$position")

            // DATA caches the original source rather than the circle-cropped result. Both listener
            // callbacks return false, so Glide still handles the outcome itself.
            Glide.with(context).asBitmap().load(app.appIcon)
                .diskCacheStrategy(DiskCacheStrategy.DATA).circleCrop()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The icon card's background is not touched on failure.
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
                            val palette: Palette = Palette.from(resource).generate()
                            // If the palette finds no dominant swatch, the grey_text_color_light
                            // resource is used instead.
                            val color = palette.getDominantColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.grey_text_color_light
                                )
                            )
                            // A ratio of 0.9 keeps 10% of the icon color: pure red 0xFFFF0000
                            // gives green and blue 0*0.1 + 255*0.9 = 229.5, truncated to 229, so
                            // the result is 0xFFFFE5E5.
                            cardIcon.setCardBackgroundColor(
                                ColorUtils.blendARGB(
                                    color,
                                    Color.WHITE,
                                    0.9f
                                )
                            )
                        }
                        // Returning false lets Glide go on to put the bitmap into thumb.
                        return false
                    }
                }).into(thumb)

            name.text = app.appName
            category.text = "Category - ${app.category}"

            // GONE removes the selection mark from layout entirely for unselected items.
            if (app.isSelected)
                selection.visibility = View.VISIBLE
            else selection.visibility = View.GONE

            cardApp.setOnClickListener {
                // Taps are ignored while the holder has no adapter position, for example during
                // removal.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // A fresh list is built instead of editing the differ's list, and copy() yields a
                // new AppItem, so the diff sees a changed item at this index.
                val temp: ArrayList<AppItem> = arrayListOf()
                temp.addAll(currentList())
                val updatedApp: AppItem =
                    currentList()[adapterPosition].copy(isSelected = !app.isSelected)
                // Removing and re-inserting at the same index keeps the list's size and order
                // unchanged.
                temp.removeAt(adapterPosition)
                temp.add(adapterPosition, updatedApp)
                submitList(temp)
                // The listener gets the already-flipped item.
                clickListener.onClick(transformationLayout, updatedApp, adapterPosition)
            }

        }
    }


    /**
     * To add new list items
     */
    fun submitList(list: List<AppItem>) {
        // When the diff completes, the differ sends the matching insert, remove, move and change
        // notifications to this adapter.
        differ.submitList(list)
    }

    /**
     * Return current list in adapter
     */
    fun currentList(): List<AppItem> = differ.currentList
}
