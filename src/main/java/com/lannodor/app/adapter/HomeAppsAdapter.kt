/*
 * Shows a list of app cards in a RecyclerView, with each card's colours taken from its icon and a
 * heart control that toggles the app's favourite state. The adapter's AsyncListDiffer holds the
 * list on screen, and every change builds a new list and passes it to submitList. A like click
 * checks sign-in and the favourite limit, sends the add or remove request through ShelfAPI, and
 * resubmits the item with isLike flipped and canAnimate set. The rebind then shows the heart
 * animation; when it ends, the item is resubmitted with canAnimate cleared and written into the
 * app list saved in MyPreference.
 */
package com.lannodor.app.adapter

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.AsyncListDiffer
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
import com.lannodor.app.main.MainActivity
import com.lannodor.app.models.AppItem
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.AppDiffCallback
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.ScrapIt
import com.skydoves.transformationlayout.TransformationLayout
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Item clicks go to clickListener, and the upgrade menu is opened through mainActivity.
 */
class HomeAppsAdapter(
    private val mainActivity: MainActivity,
    private val context: Context, private val clickListener: ClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Item count and every position lookup go through this differ, which works out change events
     * from the old and new lists using AppDiffCallback.
     */
    private val differ = AsyncListDiffer(this, AppDiffCallback())

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val transformationLayout: TransformationLayout =
            itemView.findViewById(R.id.transformationLayout)
        val heartAnim: LottieAnimationView = itemView.findViewById(R.id.heartAnim)
        val cardMain: MaterialCardView = itemView.findViewById(R.id.cardMain)
        val cardApp: MaterialCardView = itemView.findViewById(R.id.cardApp)
        val cardIcon: MaterialCardView = itemView.findViewById(R.id.cardIcon)
        val cardLike: MaterialCardView = itemView.findViewById(R.id.cardLike)
        val thumb: ImageView = itemView.findViewById(R.id.appIcon)
        val like: ImageView = itemView.findViewById(R.id.like)
        val name: TextView = itemView.findViewById(R.id.appName)
        val rating: TextView = itemView.findViewById(R.id.appRating)
        val reviews: TextView = itemView.findViewById(R.id.appReviews)
        val category: TextView = itemView.findViewById(R.id.appCategory)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AppViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_app_card, parent, false)
        )
    }

    override fun onBindViewHolder(
        typeHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder returns AppViewHolder for every view type.
        val holder = typeHolder as AppViewHolder
        val item = differ.currentList[position]

        // The transition name differs for each position, so a shared-element transition from the
        // clicked card can tell it apart from the others.
        holder.transformationLayout.transitionName = "SEC_$position"

        // Loads the icon as a bitmap, cropped to a circle, caching only the source data on disk,
        // so the listener can read its pixels.
        Glide.with(context).asBitmap().load(item.appIcon)
            .diskCacheStrategy(DiskCacheStrategy.DATA).circleCrop()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on to its normal failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        val defaultColor = ContextCompat.getColor(context, R.color.grey_text_color_light)
                        // The dominant colour of the loaded icon, or the light grey text colour if
                        // Palette finds none.
                        val color = Palette.from(resource).generate().getDominantColor(defaultColor)
                        if (!isDarkMode()) holder.cardMain.setCardBackgroundColor(color)
                        // Moves the colour 90% of the way to white, so each channel becomes 0.1 ×
                        // channel + 0.9 × 255; a red channel of 200 gives 249.5.
                        val blendedColor = ColorUtils.blendARGB(color, Color.WHITE, 0.9f)
                        holder.cardIcon.setCardBackgroundColor(blendedColor)
                    }
                    // Returning false lets Glide still put the bitmap into holder.thumb.
                    return false
                }
            })
            .into(holder.thumb)

        // In dark mode both cards get fixed colours, because the palette callback above changes
        // only cardIcon in that mode.
        if (isDarkMode()) {
            holder.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_back_color))
            holder.cardApp.setCardBackgroundColor(ContextCompat.getColor(context, R.color.grey_back_light))
        }

        holder.name.text = item.appName
        // Rounds to one decimal using the default locale, so 4.26 shows as "4.3 Rating".
        holder.rating.text = String.format("%.1f", item.rating.toDouble()) + " Rating"
        holder.reviews.text = AppItem.formatCount(item.reviews) + " Reviews"
        holder.category.text = item.developer.toString()

        // A recycled holder keeps the listener of its last bind; only this bind's may act.
        holder.heartAnim.removeAllAnimatorListeners()
        if (item.isLike) {
            holder.like.setTint(R.color.red_active)
            // canAnimate is set to true only by the like click below, so the heart appears right
            // after a toggle and not on ordinary binds.
            if (item.canAnimate) {
                holder.heartAnim.visibility = View.VISIBLE
                holder.heartAnim.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        holder.heartAnim.visibility = View.GONE
                        // adapterPosition is read when the animation ends, not at bind time,
                        // because the item may have moved since then, or gone.
                        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                        // Builds a new list instead of changing the current one, because
                        // AsyncListDiffer ignores a submitted list that is the same instance it
                        // already holds.
                        val mList = mutableListOf<AppItem>()
                        mList.addAll(differ.currentList)
                        val newItem = differ.currentList[holder.adapterPosition].copy(canAnimate = false)
                        mList.removeAt(holder.adapterPosition)
                        mList.add(holder.adapterPosition, newItem)
                        submitList(mList)
                        // Saves the item with canAnimate false in the stored app list, so the
                        // saved copy does not replay the animation.
                        changePrefList(context, newItem)
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
            }
        } else {
            holder.heartAnim.visibility = View.GONE
            holder.like.setTint(R.color.grey_text_color_light)
        }

        holder.cardLike.setOnClickListener {
            val user = MyPreference.newInstance(context).user
            // A user id of 0 is treated as signed out, and the click stops before any request is
            // made.
            if (user.id == 0) {
                Toast.makeText(context, "Sign in to favourite apps.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Users who are not upgraded and already have 5 or more favourites see the upgrade
            // menu instead of a toggle, and this happens whichever way the toggle would go.
            if (MyPreference.newInstance(context).favCount >= 5
                && !MyPreference.newInstance(context).isUpgraded
            ) {
                mainActivity.showUpgradeMenu()
                return@setOnClickListener
            }

            if (item.isLike)  {
                context.showToast("App removed from favourites.")
                // Each branch calls cancel with the same key, built from the item id, before
                // sending its request.
                ShelfAPI.cancel("LIKE" + item.id, true)
                ShelfAPI.removeFromFavourite(user.id.toString(), item.id.toString())
            }
            else {
                context.showToast("App added to favourites.")
                ShelfAPI.cancel("LIKE" + item.id, true)
                ShelfAPI.addToFavourite(user.id.toString(), item.id.toString())
            }

            AndroidUtils.performHapticFeedback(context, holder.cardLike)
            val mList = mutableListOf<AppItem>()
            mList.addAll(differ.currentList)
            // isLike is flipped using the item captured at bind time, while the copy is made from
            // the entry at the holder's current position.
            val newItem = differ.currentList[holder.adapterPosition].copy(isLike = !item.isLike, canAnimate = true)
            mList.removeAt(holder.adapterPosition)
            mList.add(holder.adapterPosition, newItem)
            submitList(mList)
        }

        // A long press runs the same checks and toggle as tapping the heart.
        holder.cardApp.setOnLongClickListener {
            holder.cardLike.performClick()
            return@setOnLongClickListener true
        }

        holder.cardApp.setOnClickListener {
            clickListener.onClick(holder.transformationLayout, item, holder.adapterPosition)
        }
    }

    fun updateItem(app: AppItem) {
        MainScope().launch(handler) {
            val newItem = ScrapIt().fetchAppDetail(app.appId)
                .copy(id = app.id, videoId = app.videoId, userId = app.userId)
        }
    }

    // Replaces the stored entry with the same id in the saved app list
    fun changePrefList(context: Context, appItem: AppItem) {
        // Every entry with a matching id is replaced in place, walking backwards; removing and
        // then adding at the same index keeps the list size and order.
        val list = MyPreference.newInstance(context).appList
        if (list.isNotEmpty()) {
            for (i in list.size - 1 downTo 0) {
                val storedApp = list[i]
                if (storedApp.id == appItem.id) {
                    list.removeAt(i)
                    list.add(i, appItem)
                }
            }
        }
        // The list is written back even when it is empty or no entry matched.
        MyPreference.newInstance(context).appList = list
    }


    fun Context.showToast(msg: String = "Login Exception") {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Used as the error handler for the coroutine in updateItem, so a failure there is logged with
     * its message.
     */
    val handler = CoroutineExceptionHandler { _, exception ->
        Log.i("DFG", exception.message.toString())
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Diffing runs on a background thread, and the adapter gets its update events when the diff is
     * done.
     */
    fun submitList(list: MutableList<AppItem>) {
        differ.submitList(list)
    }

    fun currentList(): MutableList<AppItem> {
        return differ.currentList
    }

    /**
     * Takes a colour resource id, not a colour value, and turns it into a single-colour tint using
     * the view's own context.
     */
    fun ImageView.setTint(color: Int = R.color.grey_text_color_light) {
        ImageViewCompat.setImageTintList(
            this,
            ColorStateList.valueOf(ContextCompat.getColor(this.context, color))
        )
    }

    /**
     * Only UI_MODE_NIGHT_YES counts as dark, so an undefined night mode is treated as light.
     */
    private fun isDarkMode(): Boolean {
        val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

}
