/*
 * Shows a list of comments, each row with the author's avatar, name, relative time, like and reply
 * counts, rating, text and a nested list of replies. Rows are bound straight from the mutable list
 * passed to the constructor, so a caller who changes that list must notify the adapter before the
 * screen matches. Flags on each CommentItem (isLike, canAnimate, isInProgress, canExpand,
 * isExpand) decide how a row looks. Click handlers flip some of these flags and call
 * notifyItemChanged, which runs onBindViewHolder again. Replying, opening and deleting go to the
 * CommentClickListener with the item and its current adapter position.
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
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.google.android.material.card.MaterialCardView
import com.lannodor.app.R
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.main.UserActivity
import com.lannodor.app.models.CommentItem
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.NoFadeItemAnimator
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout

class CommentAdapter(private val context: Context, private val commentList: MutableList<CommentItem>,
    private val commentClickListener: CommentClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_app_comment, parent, false)
        )
    }

    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        // This cast always succeeds because onCreateViewHolder only creates CommentViewHolder.
        val holder: CommentViewHolder = typeHolder as CommentViewHolder
        val data: CommentItem = currentList()[position]
        Glide.with(context).load(data.user.photoUrl).circleCrop().into(holder.icon)
        holder.name.text = data.user.name
        // createdAt is read as seconds and multiplied by 1000 because TimeAgo.using takes
        // milliseconds. Converting to Long first keeps the product from overflowing: 1,700,000,000
        // seconds becomes 1,700,000,000,000 ms, which is beyond Int range.
        holder.time.text = TimeAgo.using(data.createdAt.toLong() * 1000)
        holder.likesCount.text = data.comment_like_count.toString() + " Likes"
        holder.commentCount.text = data.replies_count.toString()+ " Comments"
        holder.rating.text = data.ratingValue.toString()
        holder.commentText.text = data.comment

        // canAnimate is set only by the like click handler, so the fill animation plays once on
        // the rebind after a tap. Later rebinds, such as scrolling the row back into view, jump
        // straight to the filled frame.
        if(data.isLike){
            if(data.canAnimate){
                // ObjectAnimator calls the Lottie view's setProgress, moving it from 0 to 1 over
                // 1500 ms.
                ObjectAnimator.ofFloat(holder.like, "progress", 0f, 1f).setDuration(1500).start()
                // The flag is cleared at once so the next bind of this item does not replay the
                // animation.
                data.canAnimate = false
            }
            else{
                holder.like.progress = 1f
            }
        }
        else{
            // Resetting to 0 also clears a filled heart left on a recycled view that last showed a
            // liked comment.
            holder.like.progress = 0f
        }

        // The count is changed while isLike still holds the old value, and the flag is flipped
        // afterwards. For example, 5 likes and not liked becomes 6 likes, isLike true and
        // canAnimate true, so the rebind shows "6 Likes" and plays the animation.
        holder.like.setOnClickListener {
            val userId = MyPreference.newInstance(context).user.id.toString()
            if(data.isLike){
                data.comment_like_count--
                ShelfAPI.removeCommentLike(userId, data.id.toString())
            }
            else{
                data.comment_like_count++
                ShelfAPI.addCommentLike(userId, data.id.toString())
            }
            // Perform haptic feedback
            AndroidUtils.performHapticFeedback(context, holder.like)

            data.isLike = !data.isLike
            data.canAnimate = true
            // holder.adapterPosition is read when the tap happens, not the position captured at
            // bind, so the right row is refreshed even if items moved since.
            notifyItemChanged(holder.adapterPosition)
        }

        // Open the commenting user's screen
        holder.profileLayout.setOnClickListener {
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra("U_ID", data.user.userId)
            // The row's TransformationLayout is passed so the user screen opens with a transition
            // from this row.
            TransformationCompat.startActivity(holder.transformationLayout, intent)
        }

        if(data.isInProgress){
            holder.progress.isVisible = true
        }
        else{
            // isGone rather than invisible, so the bar takes no space when idle.
            holder.progress.isGone = true
        }

        // isExpand only affects the reply section when canExpand is true; otherwise it is hidden.
        if(data.canExpand){
            if(data.isExpand){
                holder.linearReplyLayout.isVisible = true
            }
            else{
                holder.linearReplyLayout.isGone = true
            }
        }
        else{
            holder.linearReplyLayout.isGone = true
        }

        holder.replyLayout.setOnClickListener {
            commentClickListener.onReply(data, holder.adapterPosition)
        }

        // Comment click: collapse replies if expanded, otherwise notify the listener
        holder.commentLayout.setOnClickListener {
            // This handler only ever collapses the replies. When they are not expanded, the tap is
            // handed to onClick.
            if(data.isExpand){
                data.isExpand = false
                notifyItemChanged(holder.adapterPosition)
            }
            else{
                commentClickListener.onClick(data, holder.adapterPosition)
            }
        }

        // Long press asks the listener to delete the comment
        holder.cardComment.setOnLongClickListener {
            // Returning true consumes the long press, so the ordinary click handler does not also
            // fire.
            commentClickListener.onDelete(data, holder.adapterPosition)
            true
        }

        // Long press asks the listener to delete the comment
        holder.profileLayout.setOnLongClickListener {
            // Consuming the long press here also stops the profile click above from opening the
            // user screen.
            commentClickListener.onDelete(data, holder.adapterPosition)
            true
        }

        // Reply recyclerview
        val replyAdapter = ReplyAdapter(context, data.replyList, commentClickListener)
        holder.recyclerView.itemAnimator = NoFadeItemAnimator()
        holder.recyclerView.adapter = replyAdapter
    }

    override fun getItemCount(): Int {
        return currentList().size
    }

    fun ImageView.setTint(color: Int = R.color.grey_text_color_light) {
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(this.context, color)))
    }

    /**
     * Returns the constructor's list itself, so getItemCount and binding always read that one
     * list.
     */
    fun currentList(): MutableList<CommentItem> {
        return commentList
    }

    /**
     * Looks up every child view once when the holder is created, so binding does no findViewById
     * calls.
     */
    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val profileLayout: LinearLayout = itemView.findViewById(R.id.profileLayout)
        val cardComment: MaterialCardView = itemView.findViewById(R.id.cardComment)
        val transformationLayout: TransformationLayout = itemView.findViewById(R.id.transformationLayout)
        val icon: ImageView = itemView.findViewById(R.id.userIcon)
        val like: LottieAnimationView = itemView.findViewById(R.id.like)
        val name: TextView = itemView.findViewById(R.id.userName)
        val time: TextView = itemView.findViewById(R.id.time)
        val rating: TextView = itemView.findViewById(R.id.rating)
        val commentText: TextView = itemView.findViewById(R.id.commentText)
        val likesCount: TextView = itemView.findViewById(R.id.likesCount)
        val commentCount: TextView = itemView.findViewById(R.id.commentCount)
        val commentLayout: LinearLayout = itemView.findViewById(R.id.commentLayout)
        val replyLayout: LinearLayout = itemView.findViewById(R.id.replyLayout)
        val linearReplyLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        val progress: ProgressBar = itemView.findViewById(R.id.progress)
    }
}
