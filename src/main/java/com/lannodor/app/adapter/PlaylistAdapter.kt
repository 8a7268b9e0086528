/*
 * Shows playlist videos in a RecyclerView, each row with its title, a rounded thumbnail and a
 * blurred copy of that thumbnail, and opens VideoActivity with a container transition when the
 * thumbnail is tapped. Callers pass new lists to submitList, and AsyncListDiffer compares them
 * with PlaylistDiffCallback. Both getItemCount and onBindViewHolder read the differ's current
 * list, so the row count and the bound items come from the same list. Binding starts one Glide
 * request per row, and its listener builds the blur once the bitmap arrives.
 */
package com.lannodor.app.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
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
import com.google.android.material.card.MaterialCardView
import com.lannodor.app.R
import com.lannodor.app.main.VideoActivity
import com.lannodor.app.models.ItemsItem2
import com.lannodor.app.util.PlaylistDiffCallback
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout
import jp.wasabeef.blurry.Blurry

class PlaylistAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Runs the diff off the main thread and then notifies this adapter of the changed positions;
     * its currentList is the only data source for the rows.
     */
    private val differ = AsyncListDiffer(this, PlaylistDiffCallback())

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_app_video,
                    parent,
                    false,
                )
        return VideoViewHolder(
            view,
        )
    }

    override fun onBindViewHolder(
        typeHolder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast cannot fail while onCreateViewHolder builds nothing but VideoViewHolder.
        val holder = typeHolder as VideoViewHolder
        val video = currentList()[position]
        // Each row gets its own name from its position, so the shared-element transition started
        // from this holder matches exactly one view.
        holder.transformationLayout.transitionName = "SEC_$position"
        holder.title.text = video.snippet.title
        // Holders are recycled, so the blur left from a previous row is cleared before the new
        // bitmap arrives.
        holder.blurr.setImageDrawable(null)
        // Loads the maxres thumbnail as a Bitmap, center-cropped and rounded to the card's own
        // corner radius so the image follows the card's shape; DATA caches only the downloaded
        // source, so the transforms run again on each load.
        Glide.with(context)
            .asBitmap()
            .load(
                video
                    .snippet
                    .thumbnails.maxres.url,
            )
            .transform(
                CenterCrop(),
                RoundedCorners(
                    holder.cardThumb.radius.toInt(),
                ),
            ).diskCacheStrategy(
                DiskCacheStrategy.DATA,
            )
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    if (resource != null) {
                        val palette = Palette.from(resource).generate()
                        palette.getDominantColor(
                            ContextCompat.getColor(
                                context,
                                R.color.grey_text_color_light,
                            ),
                        )
                        // Draws a copy of the loaded bitmap, blurred with radius 50, into the
                        // blurr view; this runs only when Glide delivers a non-null bitmap.
                        Blurry
                            .with(context)
                            .radius(
                                50,
                            )
                            .from(resource)
                            .into(holder.blurr)
                    }
                    // Returning false lets Glide go on and put the bitmap into holder.thumb as
                    // usual; onLoadFailed does the same for its error handling.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    return false
                }
            })
            .into(holder.thumb)
        // The handler captures this row's video, so the id sent under "VID" belongs to the bound
        // item even after later rebinds.
        holder.thumb.setOnClickListener {
            val intent =
                Intent(
                    context,
                    VideoActivity::class.java,
                )
            intent.putExtra(
                "VID",
                video
                    .contentDetails
                    .videoId,
            )
            TransformationCompat.startActivity(
                holder.transformationLayout,
                intent,
            )
        }
    }

    fun Context.showToast(msg: String = "Login Exception") {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun getItemCount(): Int {
        return currentList().size
    }

    /**
     * AsyncListDiffer ignores a second submit of the same list instance, so changed data must come
     * in as a new list for the rows to update.
     */
    fun submitList(list: MutableList<ItemsItem2>) {
        differ.submitList(list)
    }

    fun currentList(): List<ItemsItem2> {
        return differ.currentList
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets their
     * contents.
     */
    class VideoViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        val transformationLayout: TransformationLayout =
            itemView.findViewById(R.id.transformationLayout)
        val cardThumb: MaterialCardView =
            itemView.findViewById(R.id.cardThumb)
        val thumb: ImageView = itemView.findViewById(R.id.thumb)
        val blurr: ImageView = itemView.findViewById(R.id.blurry)
        val title: TextView = itemView.findViewById(R.id.title)
    }
}
