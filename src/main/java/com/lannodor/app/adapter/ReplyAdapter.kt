/*
 * Shows a fixed list of replies in a RecyclerView, inflating one row per ReplyItem with avatar,
 * name, relative time, like count, text and a Lottie like toggle. Binding reads each item and
 * wires its click handlers. Tapping like changes the item in place (count, isLike, canAnimate),
 * calls ShelfAPI, then rebinds that row so the like animation plays once. A profile tap opens
 * UserActivity through the row's transformation layout, and long presses pass the item and its
 * position to the CommentClickListener.
 */
package com.lannodor.app.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.google.android.material.card.MaterialCardView
import com.lannodor.app.R
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.main.UserActivity
import com.lannodor.app.models.ReplyItem
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout

/**
 * The adapter reads and mutates items in commentList but never changes the list's size itself.
 */
class ReplyAdapter(
    private val context: Context,
    private val commentList: List<ReplyItem>,
    private val commentClickListener: CommentClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ReplyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_app_comment_reply,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        typeHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast holds because onCreateViewHolder only ever creates ReplyViewHolder rows.
        val holder = typeHolder as ReplyViewHolder

        val item = currentList()[position]


        Glide.with(context).load(item.user.photoUrl).circleCrop().into(holder.icon)

        holder.name.text = item.user.name
        // created_at is read as seconds and scaled to milliseconds for TimeAgo, so 90 becomes
        // 90000.
        holder.time.text = TimeAgo.using(item.created_at.toLong() * 1000)

        holder.likesCount.text = "${item.reply_like_count} Likes"

        holder.commentText.text = item.comment
        if (item.isLike) {
            // Only the like click sets canAnimate, so the 1.5 s animation plays on the first bind
            // after a tap. Clearing the flag makes later rebinds, such as during scrolling, jump
            // straight to the end frame.
            if (item.canAnimate) {
                ObjectAnimator.ofFloat(holder.like, "progress", 0f, 1f).apply {
                    duration = 1500
                    start()
                }
                item.canAnimate = false
            } else {
                holder.like.progress = 1f
            }
        } else {
            holder.like.progress = 0f
        }
        // The count changes before isLike is flipped, so each branch acts on the state before the
        // tap. For example, a liked reply with 5 likes drops to 4 and calls removeReplyLike.
        holder.like.setOnClickListener {
            val userId = MyPreference.newInstance(context).user.id.toString()
            if (item.isLike) {
                item.reply_like_count--
                ShelfAPI.removeReplyLike(userId, item.id.toString())
            } else {
                item.reply_like_count++
                ShelfAPI.addReplyLike(userId, item.id.toString())

            }
            AndroidUtils.performHapticFeedback(context, holder.like)
            item.isLike = !item.isLike
            item.canAnimate = true
            // Rebinding this row redraws the new count and runs the like branch above with the
            // updated flags.
            notifyItemChanged(holder.adapterPosition)
        }
        holder.profileLayout.setOnClickListener {
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra("U_ID", item.user.userId)
            TransformationCompat.startActivity(holder.transformationLayout, intent)
        }
        // Long presses on both the profile area and the card go to the same onDelete callback.
        holder.profileLayout.setOnLongClickListener {
            commentClickListener.onDelete(item, holder.adapterPosition)
            true
        }
        holder.cardComment.setOnLongClickListener {
            commentClickListener.onDelete(item, holder.adapterPosition)
            true
        }
    }

    /**
     * The count and the lookups in onBindViewHolder both go through currentList, so they always
     * agree.
     */
    override fun getItemCount() = currentList().size


    fun currentList(): List<ReplyItem> = commentList


    class ReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val profileLayout: LinearLayout = itemView.findViewById(R.id.profileLayout)
        val cardComment: MaterialCardView = itemView.findViewById(R.id.cardComment)
        val transformationLayout: TransformationLayout = itemView.findViewById(R.id.transformationLayout)
        val icon: ImageView = itemView.findViewById(R.id.userIcon)
        val like: LottieAnimationView = itemView.findViewById(R.id.like)
        val name: TextView = itemView.findViewById(R.id.userName)
        val time: TextView = itemView.findViewById(R.id.time)
        val commentText: TextView = itemView.findViewById(R.id.commentText)
        val likesCount: TextView = itemView.findViewById(R.id.likesCount)
    }


    /**
     * The tint defaults to a grey color resource, which is resolved through the adapter's context.
     */
    fun ImageView.setTint(color: Int = R.color.grey_text_color_light) =
        ImageViewCompat.setImageTintList(
            this,
            ColorStateList.valueOf(ContextCompat.getColor(context, color))
        )
}
