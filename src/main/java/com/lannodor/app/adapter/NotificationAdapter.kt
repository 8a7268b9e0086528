/*
 * Shows a list of notifications in a RecyclerView: entries with a non-empty tag become section
 * headers and the rest become notification rows. For each row, bindData loads an icon through
 * Glide and tints its card from the bitmap's dominant color. It builds HTML-styled text through
 * setTypeText and getTypeText, and wires a follow toggle plus click and long-click callbacks to
 * NotificationClickListener. The adapter keeps the caller's list by reference and changes
 * isFollowing and canAnimate on its items in place, then calls notifyItemChanged so the rebind
 * redraws the toggle. Unseen notifications get a bolded sender and darker text.
 */
package com.lannodor.app.adapter

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import com.lannodor.app.R
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.models.NotificationItem
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.skydoves.transformationlayout.TransformationLayout
import org.apache.commons.text.WordUtils

class NotificationAdapter(
    private val context: Context,
    private val dataList: MutableList<NotificationItem>,
    private val notificationClickListener: NotificationClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The viewType comes from getItemViewType, so only the two constants reach here; any other
     * value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notification_tag, parent, false)
                HeaderViewHolder(view)
            }

            TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_list, parent, false)
                ItemViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid type")
        }
    }

    /**
     * Item rows set the text color before bindData: seen rows are light grey and unseen rows are
     * black. This runs on every bind because recycled holders keep the previous color.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val data: NotificationItem = currentList()[position]
        when (viewHolder.itemViewType) {
            TYPE_HEADER -> {
                val holder: HeaderViewHolder = viewHolder as HeaderViewHolder
                holder.tag.setText(data.tag)
            }

            TYPE_ITEM -> {
                val holder: ItemViewHolder = viewHolder as ItemViewHolder
                if (data.is_seen)
                    holder.username.setTextColor(ContextCompat.getColor(context, R.color.grey_text_color_light))
                else
                    holder.username.setTextColor(ContextCompat.getColor(context, R.color.black_text_color))
                bindData(holder, data, position)
            }

            else -> {}
        }
    }

    override fun getItemCount(): Int {
        return currentList().size
    }

    /**
     * Only an empty tag makes a regular row, so even a single-space tag turns the entry into a
     * header.
     */
    override fun getItemViewType(position: Int): Int {
        return if (currentList()[position].tag.isEmpty()) {
            TYPE_ITEM // Regular item
        } else {
            TYPE_HEADER // Header tag
        }
    }

    private fun bindData(viewHolder: ItemViewHolder, data: NotificationItem, position: Int) {

        // The position makes each row's transition name distinct, for example "SEC_3" for the
        // fourth entry. The TransformationLayout carrying it is handed to onClick.
        viewHolder.transformationLayout.transitionName = "SEC_$position"

        // Admin notifications show a bundled drawable scaled with fitCenter. Every other type
        // loads the sender's photoUrl with a circle crop.
        if (data.type == "Admin") {
            Glide.with(context)
                .asBitmap()
                .load(R.drawable.youtube_feature)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.youtube_feature)
                .fitCenter()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // When Palette finds no dominant color, it falls back to light grey.
                        // Blending 0.9 toward white keeps 10% of that color, so pure red (255,0,0)
                        // becomes (255,229,229). Returning false still lets Glide put the bitmap
                        // into thumb.
                        resource?.let { bmp ->
                            val palette = Palette.from(bmp).generate()
                            val dominantColor = palette.getDominantColor(ContextCompat.getColor(context, R.color.grey_text_color_light))
                            val lighterColor = ColorUtils.blendARGB(dominantColor, Color.WHITE, 0.9f)
                            viewHolder.cardIcon.setCardBackgroundColor(lighterColor)
                        }
                        return false
                    }
                })
                .into(viewHolder.thumb)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(data.from!!.photoUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.placeholder)
                .circleCrop()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Same card tinting as the Admin branch, applied to the circle-cropped
                        // avatar.
                        resource?.let { bmp ->
                            val palette = Palette.from(bmp).generate()
                            val dominantColor = palette.getDominantColor(ContextCompat.getColor(context, R.color.grey_text_color_light))
                            val lighterColor = ColorUtils.blendARGB(dominantColor, Color.WHITE, 0.9f)
                            viewHolder.cardIcon.setCardBackgroundColor(lighterColor)
                        }
                        return false
                    }
                })
                .into(viewHolder.thumb)
        }

        setTypeText(viewHolder, data, position)

        viewHolder.name.visibility = View.GONE
        // The follow toggle acts only when the stored user id is non-zero. It calls unfollow or
        // follow based on the current state, with the key "F$position". It then flips isFollowing
        // locally and sets canAnimate, so the rebind from notifyItemChanged takes the animated
        // path.
        viewHolder.relative.setOnClickListener {

            val user = MyPreference.newInstance(context).user
            if (user.id != 0) {
                if (data.isFollowing)
                    ShelfAPI.unFollowUser("F$position", user.id.toString(), data.from!!.id.toString())
                else
                    ShelfAPI.followUser("F$position", user.id.toString(), data.from!!.id.toString())

                AndroidUtils.performHapticFeedback(context, it)
                data.isFollowing = !data.isFollowing
                data.canAnimate = true
                notifyItemChanged(viewHolder.adapterPosition)
            } else {
                Toast.makeText(context, "Sign in to favourite apps.", Toast.LENGTH_SHORT).show()
            }
        }

        // There are three display states. Following with canAnimate shows the Lottie view.
        // Following once settled shows a filled check with no tint. Not following shows an outline
        // check tinted grey.
        if (data.isFollowing) {
            if (data.canAnimate) {
                viewHolder.selection.visibility = View.GONE
                viewHolder.lottie.visibility = View.VISIBLE

                // A recycled holder keeps the listener of its last bind; only this bind's may act.
                viewHolder.lottie.removeAllAnimatorListeners()
                viewHolder.lottie.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // If the holder has been detached, adapterPosition can be -1, so the lookup
                    // throws. The catch then drops it and canAnimate stays set.
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            currentList()[viewHolder.adapterPosition].canAnimate = false
                        } catch (e: Exception) {
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            } else {
                viewHolder.lottie.visibility = View.GONE
                viewHolder.selection.visibility = View.VISIBLE
                // Clearing the tint removes the grey that the not-following branch may have left
                // on this recycled holder.
                viewHolder.selection.imageTintList = null
                viewHolder.selection.setImageResource(R.drawable.check_fill)
            }
        } else {
            viewHolder.lottie.visibility = View.GONE
            viewHolder.selection.visibility = View.VISIBLE
            viewHolder.selection.setImageResource(R.drawable.check)
            AndroidUtils.setTint(context, viewHolder.selection, R.color.grey_text_color_light)
        }

        // The position is read when the click happens, not when the row was bound, so it reflects
        // later moves.
        viewHolder.cardUser.setOnClickListener {
            notificationClickListener.onClick(
                viewHolder.transformationLayout,
                data,
                viewHolder.adapterPosition
            )
        }

        // The long press always consumes the event, and Admin notifications never reach onDelete.
        viewHolder.cardUser.setOnLongClickListener{

                if (data.type != "Admin"){
                    notificationClickListener.onDelete(
                        data,
                        viewHolder.adapterPosition
                    )
                }

                return@setOnLongClickListener true
        }

        // The safe call tolerates a null sender. Visibility is set in both branches because
        // holders are reused across rows.
        val user = MyPreference.newInstance(context).user
        // The follow toggle appears only on Follower notifications, and only when the signed-in
        // user's id differs from the sender's id.
        if (user.id != data.from?.id && data.type == "Follower")
            viewHolder.relative.visibility = View.VISIBLE
        else{
            Log.i("USD","ID = "+user.id)
            viewHolder.relative.visibility = View.GONE
        }
    }

    /**
     * Each type maps to a sentence. Most types pass through getTypeText, which bolds the
     * capitalized sender name while unseen.
     */
    private fun setTypeText(
        holder: ItemViewHolder,
        data: NotificationItem,
        position: Int
    ) {
        when (data.type) {
            "Comment" -> {

                // Example: "X reviewed the Notes App." becomes "the Notes App." after "reviewed ".
                // Dropping a leading "the " in any case gives "Notes App.", and removing every dot
                // gives "Notes App". A message without "reviewed " is kept whole.
                var title = data.message.substringAfter("reviewed ")

                val hasThe = title.startsWith("the ", true)
                if (hasThe) title = title.substring("the ".length)

                title = title.replace(".", "")

                // Unseen rows bold the quoted title too, while seen rows get the plain sentence.
                val msg = "reviewed <strong>\"$title\".</strong>"
                holder.username.setText(getTypeText(data.is_seen, data.from!!.name, if (data.is_seen) "reviewed \"$title\"." else msg))
            }

            "CommentLike" -> {
                holder.username.setText(getTypeText(data.is_seen, data.from!!.name, "liked your review."))
            }

            "Admin" -> {

                val content = data.message
                // Seen Admin messages are set as plain text, with no HTML parsing.
                if (data.is_seen) {
                    holder.username.setText(data.message)
                } else {
                    if (content.contains("\"")) {

                        // The title is the text between the last two quote marks. For example, New
                        // "Focus" update gives Focus, which is then wrapped in strong tags. With
                        // only one quote, as in A "B, the match fails and the message is shown
                        // unchanged.
                        val title = content.substringBeforeLast("\"").substringAfterLast("\"")
                        val msg = "<strong>\"${title}\"</strong>"
                        val msg2 = content.replace("\"$title\"", msg)
                        holder.username.setText(getHtmlText(msg2))
                    } else
                        holder.username.setText(data.message)
                }
            }

            "Reply" -> {
                holder.username.setText(getTypeText(data.is_seen, data.from!!.name, "replied to your review."))
            }

            "Follower" -> {
                holder.username.setText(getTypeText(data.is_seen, data.from!!.name, "started following you."))
            }

            "ReplyLike" -> {
                holder.username.setText(getTypeText(data.is_seen, data.from!!.name, "liked your reply."))//liked-ur-reply
            }

            "AddApp" -> {
                holder.username.setText(getTypeText(data.is_seen, data.from!!.name, "added an app!"))
            }

            else -> {}
        }
    }

    /**
     * The name is capitalized and bolded only when unseen. API 24 and above use the compact HTML
     * mode, while older versions use the legacy fromHtml.
     */
    fun getTypeText(isSeen: Boolean, name: String, msg: String): Spanned {
        val formattedStringName = if (isSeen) {
            "${getName(name)} $msg"
        } else {
            "<strong>${getName(name)}</strong> $msg"
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(formattedStringName, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(formattedStringName)
        }
    }

    fun getHtmlText(mText: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(mText, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(mText)
        }
    }

    /**
     * capitalizeFully lowercases each whitespace-separated word and then capitalizes its first
     * letter, so "dark MODE fan" becomes "Dark Mode Fan".
     */
    fun getName(name: String): String {
        return WordUtils.capitalizeFully(name)
    }

    /**
     * Views are looked up once per inflation of item_user_list. Note that thumb maps to userIcon
     * and username maps to userName.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val transformationLayout: TransformationLayout
        val cardUser: MaterialCardView
        val cardIcon: MaterialCardView
        val thumb: ImageView
        val lottie: LottieAnimationView
        val relative: RelativeLayout
        val selection: ImageView
        val name: TextView
        val username: TextView

        init {
            transformationLayout = itemView.findViewById(R.id.transformationLayout)
            cardUser = itemView.findViewById(R.id.cardUser)
            cardIcon = itemView.findViewById(R.id.cardIcon)
            thumb = itemView.findViewById(R.id.userIcon)
            lottie = itemView.findViewById(R.id.lottie)
            relative = itemView.findViewById(R.id.relative)
            selection = itemView.findViewById(R.id.selection)
            name = itemView.findViewById(R.id.name)
            username = itemView.findViewById(R.id.userName)
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tag: TextView

        init {
            tag = itemView.findViewById(R.id.tagText)
        }
    }

    companion object {

        /**
         * These only need to differ; onCreateViewHolder rejects any other value.
         */
        private const val TYPE_HEADER = 1
        private const val TYPE_ITEM = 2
    }

    /**
     * This returns the constructor's list itself, and every count and lookup indexes it. Any
     * change the caller makes to it needs a matching notify call.
     */
    fun currentList() = dataList
}
