/*
 * Shows a RecyclerView list of UserDetail entries, each as a card with a round avatar, a name and
 * an @username. New lists go to an AsyncListDiffer, which compares them with the current one and
 * tells this adapter what changed. Item count and binding both read the differ's current list, so
 * they see the same data. Binding loads the avatar with Glide, tints the icon card from the
 * image's dominant color, and passes card clicks to the listener with the item's
 * TransformationLayout.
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
import com.lannodor.app.models.UserDetail
import com.lannodor.app.util.UserDiffCallback
import com.skydoves.transformationlayout.TransformationLayout

class UserListAdapter(
    private val context: Context,
    private val clickListener: UserClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the shown list; UserDiffCallback decides which items count as the same and which
     * changed, and the adapter is notified of the changes after each submit.
     */
    private val differ: AsyncListDiffer<UserDetail> =
        AsyncListDiffer(this, UserDiffCallback())

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return UserViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_list, parent, false)
        )
    }

    override fun onBindViewHolder(
        typeHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever creates UserViewHolder.
        val holder = typeHolder as UserViewHolder
        val current = currentList()[position]

        // Each position gets its own transition name, e.g. position 3 gives "SEC_3", so a
        // shared-element transition can match this card.
        holder.transformationLayout.transitionName = "SEC_$position"

        // Holders are recycled, so the selection marker is hidden again on every bind.
        holder.selection.visibility = View.GONE

        Glide.with(context)
            .asBitmap()
            .load(current.photoUrl)
            .placeholder(R.drawable.placeholder)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .circleCrop()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide handle the failure as usual with its own
                    // placeholder logic.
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
                        // generate() builds the palette synchronously from the loaded bitmap.
                        val palette = Palette.from(resource).generate()
                        // Falls back to the light grey text color when the palette finds no
                        // dominant color.
                        val swatch = palette.getDominantColor(
                            ContextCompat.getColor(
                                context,
                                R.color.grey_text_color_light
                            )
                        )
                        // Blending 90% toward white gives a pale tint, e.g. pure red (255, 0, 0)
                        // becomes about (255, 229, 229).
                        holder.cardIcon.setCardBackgroundColor(
                            ColorUtils.blendARGB(
                                swatch,
                                Color.WHITE,
                                .9F
                            )
                        )
                    }

                    // False lets Glide still put the bitmap into thumb.
                    return false
                }
            }).into(holder.thumb)

        holder.name.text = current.name
        holder.username.text = "@${current.username}"

        // adapterPosition is read at click time, so it reflects later moves in the list rather
        // than the position at bind.
        holder.cardUser.setOnClickListener {
            clickListener.onClick(
                holder.transformationLayout,
                current,
                holder.adapterPosition
            )
        }

    }

    override fun getItemCount(): Int {
        // Counts the differ's current list, the same list that onBindViewHolder reads.
        return currentList().size
    }

    fun submitList(list: List<UserDetail>) {
        differ.submitList(list)
    }

    fun currentList(): List<UserDetail> {
        return differ.currentList
    }

    /**
     * Looks up each child view once when the row is inflated, so binds don't repeat the lookups.
     */
    class UserViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val transformationLayout: TransformationLayout =
            itemView.findViewById(R.id.transformationLayout)
        val cardUser: MaterialCardView = itemView.findViewById(R.id.cardUser)
        val cardIcon: MaterialCardView = itemView.findViewById(R.id.cardIcon)
        val thumb: ImageView = itemView.findViewById(R.id.userIcon)
        val selection: ImageView = itemView.findViewById(R.id.selection)

        val name: TextView = itemView.findViewById(R.id.name)
        val username: TextView = itemView.findViewById(R.id.userName)
    }

}
