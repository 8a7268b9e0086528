/*
 * Shows a list of monthly winners in a RecyclerView: each row loads a background image and the
 * user's round photo through Glide, tints a small card from the photo's colors, and shows the
 * name, comment count and month with year. Lists arrive through submitList and are diffed off the
 * main thread by AsyncListDiffer with WinnerCallback. onBindViewHolder and getItemCount both read
 * differ.currentList, so positions always match the data on screen. Tapping a row opens either the
 * promo code screen or a user profile, using a shared transformation animation.
 */
package com.lannodor.app.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.lannodor.app.R
import com.lannodor.app.main.PromoCodeActivity
import com.lannodor.app.main.UserActivity
import com.lannodor.app.models.WinnerItem
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.WinnerCallback
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout

class UserWinnerAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list on screen; after each submitList it computes the changes in the background
     * and posts inserts, moves and updates to this adapter, so the adapter keeps no copy of its
     * own.
     */
    private val differ = AsyncListDiffer(
        this,
        WinnerCallback()
    )

    /**
     * Every row uses the same layout, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_winner_list, parent, false)
        return WinnerViewHolder(view)
    }

    /**
     * Tints any ImageView through ImageViewCompat, resolving the color resource against the view's
     * own context; with no argument it uses the light grey text color.
     */
    fun ImageView.setTint(@ColorRes color: Int = R.color.grey_text_color_light) =
        ImageViewCompat.setImageTintList(
            this,
            ColorStateList.valueOf(ContextCompat.getColor(this.context, color))
        )

    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates WinnerViewHolder, so this cast holds for every row.
        val holder = typeHolder as WinnerViewHolder
        val winnerItem = currentList()[position]

        // A distinct name per position lets TransformationCompat pair this row with the activity
        // it starts.
        holder.transformationLayout.transitionName = "SEC_" + position

        // The first row gets bg1, the second bg2, and every later row bg3.
        val bgRes = when(position) {
            0 -> R.drawable.bg1
            1 -> R.drawable.bg2
            else -> R.drawable.bg3
        }
        // The card's own corner radius is reused so the cropped background follows the card's
        // rounded shape.
        Glide.with(context)
            .asBitmap()
            .load(bgRes)
            .transform(
                CenterCrop(),
                RoundedCorners(holder.cardUser.radius.toInt()),
            )
            .into(holder.background)

        // DATA caches the downloaded source rather than the transformed result; circleCrop then
        // makes the photo round.
        Glide.with(context)
            .asBitmap()
            .load(winnerItem.user.photoUrl)
            .placeholder(R.drawable.placeholder)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .circleCrop()
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Palette runs synchronously on the loaded bitmap; when it finds no swatch,
                    // the light grey default stands in as the dominant color.
                    if(resource != null) {
                        // Tint the icon card with a light shade of the photo's dominant color
                        val color = Palette.from(resource).generate()
                            .getDominantColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.grey_text_color_light
                                )
                            )
                        // The blend keeps 90% white and 10% of the photo color, so a pure red
                        // (255,0,0) photo gives about (255,230,230).
                        holder.cardIcon.setCardBackgroundColor(
                            ColorUtils.blendARGB(
                                color,
                                Color.WHITE,
                                0.9f
                            )
                        )
                    }
                    // Returning false lets Glide still place the bitmap into thumb; returning true
                    // would leave the target untouched.
                    return false
                }

                override fun onLoadFailed(e: GlideException?,
                                          model: Any?,
                                          target: Target<Bitmap>?,
                                          isFirstResource: Boolean): Boolean {
                    // False hands failure handling back to Glide; the icon card color is not
                    // changed here.
                    return false
                }
            })
            .into(holder.thumb)
        holder.name.text = winnerItem.user.name
        holder.count.text = winnerItem.totalComments.toString()

        // Month name followed by the year; for example, month 3 gives "March " plus the year.
        holder.username.text = "${getMonthName(winnerItem.month)} ${winnerItem.year}"

        holder.cardUser.setOnClickListener {
            // The signed-in user id is read from preferences when the row is tapped, not when it
            // is bound.
            val uId = MyPreference.newInstance(context).user.userId
            // Only the winner themselves, with an unused reward, goes to the promo code screen;
            // anyone else opens the winner's profile, passed as U_ID.
            if(winnerItem.user.userId == uId && !winnerItem.isUsed) {
                val intent = Intent(context, PromoCodeActivity::class.java)
                // NEW_TASK allows starting from the adapter's plain Context, and CLEAR_TOP reuses
                // a PromoCodeActivity already in the task by closing the activities above it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                TransformationCompat.startActivity(holder.transformationLayout, intent)
            } else {
                val mIntent = Intent(context, UserActivity::class.java)
                mIntent.putExtra("U_ID", winnerItem.user.userId)
                TransformationCompat.startActivity(holder.transformationLayout, mIntent)
            }
        }
    }

    override fun getItemCount(): Int = currentList().size

    fun submitList(list: List<WinnerItem>) {
        differ.submitList(list)
    }

    fun currentList(): List<WinnerItem> = differ.currentList

    /**
     * Looks up each view once at creation, so binding does not search the layout again.
     */
    class WinnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val transformationLayout: TransformationLayout = itemView.findViewById(R.id.transformationLayout)
        val cardUser: MaterialCardView = itemView.findViewById(R.id.cardUser)
        val cardIcon: MaterialCardView = itemView.findViewById(R.id.cardIcon)
        val thumb: ImageView = itemView.findViewById(R.id.userIcon)
        val name: TextView = itemView.findViewById(R.id.name)
        val username: TextView = itemView.findViewById(R.id.userName)
        val background: ImageView = itemView.findViewById(R.id.background)
        val count: MaterialButton = itemView.findViewById(R.id.count)

    }

    /**
     * Months 1 to 11 map to their names; any other value, including 12, 0 or 13, returns
     * "December".
     */
    fun getMonthName(month: Int) = when(month) {
        1 -> "January"
        2 -> "February"
        3 -> "March"
        4 -> "April"
        5 -> "May"
        6 -> "June"
        7 -> "July"
        8 -> "August"
        9 -> "September"
        10 -> "October"
        11 -> "November"
        else -> "December"
    }
}
