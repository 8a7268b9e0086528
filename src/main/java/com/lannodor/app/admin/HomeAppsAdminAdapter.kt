/*
 * Shows AppItem records as admin cards in a RecyclerView, reading every position from an
 * AsyncListDiffer that submitList feeds. Each bind loads the icon with Glide, colours the cards
 * from the icon's Palette, and fills in the text fields. Tapping the delete card reports the item
 * to the ClickListener, and tapping the main card opens NotificationActivity.
 */
package com.lannodor.app.admin

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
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

@Suppress("LABEL_NAME_CLASH")
class HomeAppsAdminAdapter(
    private val context: Context,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Diffs each submitted list off the main thread and sends the update notifications to this
     * adapter; its currentList is the one list used for both item count and binding.
     */
    private val differ =
        AsyncListDiffer<AppItem>(this, AppDiffCallback())


    /**
     * Holds the card, image and text views from item_app_card_admin so binding does no repeated
     * lookups.
     */
    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardMain: MaterialCardView = itemView.findViewById(R.id.cardMain)
        val cardApp: MaterialCardView = itemView.findViewById(R.id.cardApp)
        val cardIcon: MaterialCardView = itemView.findViewById(R.id.cardIcon)
        val cardDelete: MaterialCardView = itemView.findViewById(R.id.deleteCard)
        val cardEdit: MaterialCardView = itemView.findViewById(R.id.editCard)
        val thumb: ImageView = itemView.findViewById(R.id.appIcon)
        val name: TextView = itemView.findViewById(R.id.appName)
        val rating: TextView = itemView.findViewById(R.id.appRating)
        val reviews: TextView = itemView.findViewById(R.id.appReviews)
        val category: TextView = itemView.findViewById(R.id.appCategory)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_app_card_admin, parent, false)
        return AppViewHolder(view)
    }


    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates AppViewHolder.
        val holder = typeHolder as AppViewHolder
        val item = currentList()[position]

        Glide.with(context).asBitmap().load(item.appIcon)
            .diskCacheStrategy(DiskCacheStrategy.DATA).circleCrop()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Runs when the bitmap arrives, which can be after the dark-mode colours below
                    // have already been set.
                    resource?.let { bitmap ->

                        val palette = Palette.from(bitmap).generate()
                        // Falls back to grey_text_color_light when the palette finds no dominant
                        // swatch.
                        val dominantColor =
                            palette.getDominantColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.grey_text_color_light
                                )
                            )

                        // In dark mode the main card keeps the theme colour set during bind
                        // instead.
                        if (!isDarkMode()) {
                            holder.cardMain.setCardBackgroundColor(dominantColor)
                        }

                        // A blend ratio of 0.9 means 90% white and 10% dominant colour, so pure
                        // red 0xFFFF0000 becomes 0xFFFFE5E5.
                        holder.cardIcon.setCardBackgroundColor(
                            ColorUtils.blendARGB(
                                dominantColor,
                                Color.WHITE,
                                0.9f
                            )
                        )
                    }
                    // Returning false lets Glide still place the bitmap into holder.thumb.
                    return false
                }
            })
            .into(holder.thumb)



        // Runs synchronously on each bind in dark mode, so both cards use fixed theme colours
        // there.
        if (isDarkMode()) {
            holder.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_back_color))
            holder.cardApp.setCardBackgroundColor(ContextCompat.getColor(context, R.color.grey_back_light))
        }

        holder.name.text = item.appName
        // Formats to one decimal place in the default locale, so a rating of 3.67 shows as 3.7
        // Rating.
        holder.rating.text = "${String.format("%.1f", item.rating.toDouble())} Rating"
        holder.reviews.text = "${AppItem.formatCount(item.reviews)} Reviews"
        holder.category.text = item.category.toString()

        // The adapter changes nothing here and only passes the bound item to the listener.
        holder.cardDelete.setOnClickListener {
            clickListener.onClick(item)
        }

        holder.cardMain.setOnClickListener {
            // Passes the item id as a String extra under the key A_ID.
            val intent = Intent(context, NotificationActivity::class.java)
            intent.putExtra("A_ID", item.id.toString())
            context.startActivity(intent)

        }
    }

    /**
     * True only for a non-empty, all-digit string whose length is the current millisecond
     * timestamp's digit count minus three, so with a 13-digit clock it must have exactly 10
     * digits.
     */
    fun String.isNumber(): Boolean {
        return this.all { it.isDigit() } && this.isNotEmpty() && this.length == (System.currentTimeMillis().toString().length -3)
    }

    override fun getItemCount(): Int {
        return currentList().size
    }

    fun getStatusData(position: Int): AppItem {
        return currentList()[position]
    }


    /**
     * The new list is applied asynchronously, so currentList may still return the old list right
     * after this call.
     */
    fun submitList(list: List<AppItem>) {
        differ.submitList(list)
    }

    fun currentList(): List<AppItem> = differ.currentList

    private fun isDarkMode(): Boolean {
        // Masks uiMode down to its night bits so that other uiMode flags don't affect the
        // comparison.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
