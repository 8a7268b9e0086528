/*
 * Shows a monthly leaderboard of MonthlyComment rows, each with the user's avatar, name, total and
 * a direction arrow, taken from the list an AsyncListDiffer holds. Binding rotates and tints the
 * arrow from isUp, loads the avatar with Glide and tints the icon card from the avatar's palette.
 * Tapping a row opens UserActivity for that user, using a transformation transition from the row's
 * TransformationLayout.
 */
package com.lannodor.app.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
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
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.lannodor.app.R
import com.lannodor.app.main.UserActivity
import com.lannodor.app.models.MonthlyComment
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MonthCommentCallback
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout

class UserLeaderAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumb = itemView.findViewById<ImageView>(R.id.userIcon)
        val upDown = itemView.findViewById<ImageView>(R.id.upDown)
        val cardUser = itemView.findViewById<MaterialCardView>(R.id.cardUser)
        val cardIcon = itemView.findViewById<MaterialCardView>(R.id.cardIcon)
        val name = itemView.findViewById<TextView>(R.id.name)
        val count = itemView.findViewById<MaterialButton>(R.id.count)
        val username = itemView.findViewById<TextView>(R.id.userName)
        val transformationLayout = itemView.findViewById<TransformationLayout>(R.id.transformationLayout)

    }

    /**
     * Submitted lists are compared with MonthCommentCallback off the main thread, and the
     * resulting updates are pushed into this adapter.
     */
    private val differ = AsyncListDiffer(this, MonthCommentCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_user_leader_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = typeHolder as UserViewHolder
        val monthlyComment = currentList()[position]
        holder.transformationLayout.setTransitionName("SEC_$position")
        // One arrow image serves both directions: it points at 0 degrees in green for up and is
        // turned 180 degrees in red for down. Both branches set rotation and tint, so a recycled
        // holder never keeps the previous row's arrow.
        if(monthlyComment.isUp){ holder.upDown.rotation = 0f
            holder.upDown.setTint(R.color.green_active)
        } else{ holder.upDown.rotation = 180f
            holder.upDown.setTint(R.color.red_inactive)
        }
        holder.count.text = monthlyComment.total.toString()
        Glide.with(context).asBitmap().load(monthlyComment.user.photoUrl).placeholder(
            R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.DATA).circleCrop()
            .listener(object : RequestListener<Bitmap?> {
                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    if (resource != null) {
                        val palette = Palette.from(resource).generate()
                        val defaultColor =
                            ContextCompat.getColor(context, R.color.grey_text_color_light)
                        val dominantColor = palette.getDominantColor(defaultColor)
                        // This keeps 10% of the dominant color over white as a pale card
                        // background, and when there is no swatch the grey fallback is blended
                        // instead.
                        holder.cardIcon.setCardBackgroundColor(ColorUtils.blendARGB(dominantColor, Color.WHITE, 0.90f))
                    }
                    // Returning false lets Glide still set the bitmap on thumb.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>?, isFirstResource: Boolean): Boolean { return false }
            }).into(holder.thumb)
        holder.name.text = monthlyComment.user.name
        holder.username.visibility = GONE
        holder.cardUser.setOnClickListener {
            val intent = Intent(context, UserActivity::class.java)
            // The user's userId is passed under the U_ID extra key.
            intent.putExtra("U_ID", monthlyComment.user.userId)
            // The activity starts with a transition that morphs from this row's
            // TransformationLayout, and slideUp runs right after the start call.
            TransformationCompat.startActivity(holder.transformationLayout, intent)
            AndroidUtils.slideUp(context)
        }
    }

    /**
     * This takes a color resource id, not a color value. It resolves the id through ContextCompat
     * against the image view's own context, applies it as a single-color tint list, and defaults
     * to grey_text_color_light.
     */
    fun ImageView.setTint(color: Int = R.color.grey_text_color_light) {
        ImageViewCompat.setImageTintList(this,
            ColorStateList.valueOf(ContextCompat.getColor(context, color)))
    }

    override fun getItemCount() = currentList().size

    fun submitList(list: List<MonthlyComment>) {
        differ.submitList(list)
    }

    /**
     * This returns the list the differ last applied, which lags behind submitList until the
     * background diff completes.
     */
    fun currentList(): List<MonthlyComment> {
        return differ.currentList
    }
}
