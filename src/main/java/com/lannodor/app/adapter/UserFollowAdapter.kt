/*
 * Shows a list of UserDetail rows whose follow state can be toggled in place, with the rows held
 * by an AsyncListDiffer that both binding and the click handlers read and replace. Each bind loads
 * the avatar through Glide, tints the icon card from the avatar's palette, and picks the follow
 * indicator from isFollowing and canAnimate. Tapping the follow area calls ShelfAPI, submits a
 * copied list with that row flipped and canAnimate set, and passes the new row to
 * UserClickListener.onFollow. When the Lottie animation ends, another copy is submitted with
 * canAnimate cleared, so the row settles on the static filled check.
 */
package com.lannodor.app.adapter

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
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
import com.lannodor.app.models.UserDetail
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference
import com.lannodor.app.util.UserDiffCallback
import com.skydoves.transformationlayout.TransformationLayout

class UserFollowAdapter(private val context: Context, private val userClickListener: UserClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val relative = itemView.findViewById<RelativeLayout>(R.id.relative)
        val thumb = itemView.findViewById<ImageView>(R.id.userIcon)
        val selection = itemView.findViewById<ImageView>(R.id.selection)
        val cardUser = itemView.findViewById<MaterialCardView>(R.id.cardUser)
        val cardIcon = itemView.findViewById<MaterialCardView>(R.id.cardIcon)
        val name = itemView.findViewById<TextView>(R.id.name)
        val username = itemView.findViewById<TextView>(R.id.userName)
        val transformationLayout = itemView.findViewById<TransformationLayout>(R.id.transformationLayout)
        val lottie = itemView.findViewById<LottieAnimationView>(R.id.lottie)

    }

    /**
     * Submitted lists are compared with UserDiffCallback off the main thread, and the resulting
     * updates are dispatched to this adapter.
     */
    private val differ = AsyncListDiffer(this, UserDiffCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_user_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = typeHolder as UserViewHolder
        val userDetail = currentList()[position]
        // Each row gets its own transition name, such as SEC_3 for position 3, so the
        // TransformationLayout handed to onClick can be told apart from the others.
        holder.transformationLayout.setTransitionName("SEC_$position")
        Glide.with(context).asBitmap().load(userDetail.photoUrl).diskCacheStrategy(
            DiskCacheStrategy.DATA).placeholder(R.drawable.placeholder).circleCrop()
            .listener(object : RequestListener<Bitmap?> {
                override fun onResourceReady(resource: Bitmap?,
                                             model: Any,
                                             target: Target<Bitmap?>,
                                             dataSource: DataSource,
                                             isFirstResource: Boolean
                ): Boolean { if (resource != null) {
                    // The palette is generated synchronously inside the Glide callback, and the
                    // dominant color falls back to grey_text_color_light when no swatch is found.
                    val palette = Palette.from(resource).generate()
                    val defaultColor =
                        ContextCompat.getColor(context, R.color.grey_text_color_light)
                    val dominantColor = palette.getDominantColor(defaultColor)
                    // This blends 90% toward white, so a pure red dominant color (255, 0, 0)
                    // becomes roughly (255, 230, 230), a pale wash behind the avatar.
                    holder.cardIcon.setCardBackgroundColor(ColorUtils.blendARGB(dominantColor, Color.WHITE, 0.90f))
                }
                    // Returning false lets Glide still deliver the bitmap into thumb.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap?>, isFirstResource: Boolean): Boolean { return false }

            }).into(holder.thumb)
        holder.name.text = userDetail.name
        holder.username.visibility = GONE
        holder.relative.setOnClickListener {
            // An id of 0 is treated as no signed-in user, so no request is sent and the list stays
            // unchanged.
            val user = MyPreference.newInstance(context).user
            if(user.id == 0){
                Toast.makeText(context, "Sign in to favourite apps.", Toast.LENGTH_SHORT).show()
            }else {
                if (userDetail.isFollowing) {
                    // The request tag carries the bind-time position, so a row bound at position 3
                    // sends F3.
                    ShelfAPI.unFollowUser("F$position", user.id.toString(),userDetail.id.toString())
                } else {
                    ShelfAPI.followUser("F$position", user.id.toString(),userDetail.id.toString())
                }
                AndroidUtils.performHapticFeedback(context, holder.relative)
                // A fresh list instance is needed because AsyncListDiffer ignores a resubmission
                // of the list object it already holds.
                val items = ArrayList<UserDetail>()
                items.addAll(currentList())

                // Only the tapped row is replaced. If the row at position 3 was not followed,
                // index 3 becomes a copy with isFollowing true and canAnimate true, and the next
                // bind starts the Lottie animation.
                val updatedUser = currentList().get(holder.adapterPosition).copy(
                    isFollowing = !userDetail.isFollowing, canAnimate = true)
                items.removeAt(holder.adapterPosition)
                items.add(holder.adapterPosition, updatedUser)
                submitList(items)
                notifyItemChanged(holder.adapterPosition)
                userClickListener.onFollow(updatedUser)
            }
        }
        if (userDetail.isFollowing) {
            // canAnimate marks a follow that has only just happened, and rows that were already
            // followed go straight to the static check.
            if (userDetail.canAnimate) {
                holder.selection.visibility = GONE
                holder.lottie.visibility = VISIBLE
                holder.lottie.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) { }
                    // Clearing canAnimate once the animation finishes makes the next bind show the
                    // filled check instead of replaying the animation. If the holder has no
                    // position by then, the lookup throws and the reset is skipped.
                    override fun onAnimationEnd(animator: Animator) {
                        try{
                            val items = ArrayList<UserDetail>()
                            items.addAll(currentList())
                            val updatedUser = currentList().get(holder.adapterPosition).copy(canAnimate = false)
                            items.removeAt(holder.adapterPosition)
                            items.add(holder.adapterPosition, updatedUser)
                            submitList(items)
                        }catch (e : Exception){}
                    }
                    override fun onAnimationCancel(animator: Animator) { }
                    override fun onAnimationRepeat(animator: Animator) { }
                })
            } else {
                holder.lottie.visibility = GONE
                holder.selection.visibility = VISIBLE
                // This clears any grey tint that a recycled holder kept from the unfollowed
                // branch, so check_fill shows in its own colors.
                holder.selection.imageTintList = null
                holder.selection.setImageResource(R.drawable.check_fill)
            }
        } else {
            holder.lottie.visibility = GONE
            holder.selection.visibility = VISIBLE
            holder.selection.setImageResource(R.drawable.check)
            AndroidUtils.setTint(context,holder.selection,R.color.grey_text_color_light)
        }
        holder.cardUser.setOnClickListener {
            // The position is read when the click happens, not taken from bind time, so it
            // reflects any moves since the row was bound.
            userClickListener.onClick(holder.transformationLayout,userDetail,holder.adapterPosition)
        }
        val user = MyPreference.newInstance(context).user
        // The follow control is hidden on the signed-in user's own row. Every other row sets it
        // visible again, because holders are recycled.
        if(user.id == userDetail.id){
            Log.i("USD","ID = "+user.id)
            holder.relative.visibility = GONE
        }else{
            holder.relative.visibility = VISIBLE
        }
    }



    //Toast extension method
    fun Context.showToast(msg: String = "Login Exception") {
        // As a member extension, Context.showToast can be called only within this adapter's scope,
        // and msg takes its default when omitted.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }


    override fun getItemCount() = currentList().size


    /**
     * Diffing is asynchronous, so currentList() keeps returning the previous list until the result
     * is applied.
     */
    fun submitList(list: List<UserDetail>){ differ.submitList(list) }

    fun currentList(): List<UserDetail> { return differ.currentList }
}
