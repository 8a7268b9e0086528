/*
 * Lists apps with a circular icon, a name and a category, keeping the rows in an AsyncListDiffer
 * driven by AppDiffCallback and replaced through submitList. Once Glide has decoded an icon, the
 * row's icon card is tinted with a pale shade of that icon's dominant color. A row tap is passed
 * to the given ClickListener together with the row's TransformationLayout, its item and its
 * position, so the receiver can start a transition from that view.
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

class AppListAdapter(private val context: Context, private val clickListener: ClickListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(this, AppDiffCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_app_list, parent, false)
        return AppViewHolder(layout)
    }

    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = typeHolder as AppViewHolder
        val item = currentList()[position]

        // Gives each row a distinct transition name, such as "SEC_3" for position 3. It is set
        // again on every bind, so a recycled holder never keeps an old name.
        holder.transformationLayout.transitionName = "SEC_${position}"
        Glide.with(context)
            .asBitmap()
            .load(item.appIcon)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .circleCrop()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false in both callbacks lets Glide still deliver the result to
                    // holder.thumb; the listener only adds the tint.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // With no bitmap the card keeps whatever background it already had.
                    val bitmap = resource ?: return false
                    // Falls back to the light grey text color when the palette finds no dominant
                    // swatch.
                    val color = Palette.from(bitmap).generate()
                        .getDominantColor(ContextCompat.getColor(context, R.color.grey_text_color_light))
                    // Mixes 90% white with 10% of the icon color. Pure red (255, 0, 0) becomes
                    // about (255, 229, 229), so the card stays light behind any icon.
                    holder.cardIcon.setCardBackgroundColor(ColorUtils.blendARGB(color, Color.WHITE, 0.9f))

                    return false
                }
            })
            .into(holder.thumb)
        holder.name.text = item.appName
        holder.category.text = item.category.toString()
        // adapterPosition is read at click time, not bind time, so it follows moves; while the row
        // is being removed it can be RecyclerView.NO_POSITION.
        holder.cardApp.setOnClickListener { clickListener.onClick(holder.transformationLayout, item, holder.adapterPosition) }

    }

    // True if the string is all digits and as long as a Unix timestamp in seconds.
    fun String.isNumber(): Boolean {
        // An empty string starts as false and so never passes.
        var isNumber = this.isNotEmpty()
        this.forEach {
            if (!it.isDigit()) {
                isNumber = false
                // This only ends the lambda for this one character and the loop goes on, but
                // nothing sets the flag back, so a single non-digit is enough.
                return@forEach
            }
        }
        // The current time in milliseconds has 13 digits, so 13 - 3 means a string must have
        // exactly 10 digits to pass.
        val maxLonger = System.currentTimeMillis().toString()
        return isNumber && this.length == maxLonger.length - 3
    }

    override fun getItemCount(): Int {
        return currentList().size
    }

    fun submitList(list: List<AppItem>) {
        differ.submitList(list)
    }

    fun currentList(): List<AppItem> {
        return differ.currentList
    }

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val transformationLayout = itemView.findViewById<TransformationLayout>(R.id.transformationLayout)
        val thumb = itemView.findViewById<ImageView>(R.id.appIcon)
        val name = itemView.findViewById<TextView>(R.id.appName)
        val category = itemView.findViewById<TextView>(R.id.appCategory)
        val cardApp = itemView.findViewById<MaterialCardView>(R.id.cardApp)
        val cardIcon = itemView.findViewById<MaterialCardView>(R.id.cardIcon)
    }

}
