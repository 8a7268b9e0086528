/*
 * Shows shelf items as icon cards in a RecyclerView, with the list held by an AsyncListDiffer so
 * updates are diffed off the main thread and only changed rows are rebound. When isCross is true
 * each row shows a remove card; tapping it resubmits the list without that row. Tapping the icon
 * opens the Play Store page for custom items, or else starts AnotherDetailActivity with an AppItem
 * that carries only the app id.
 */
package com.lannodor.app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.lannodor.app.R
import com.lannodor.app.main.AnotherDetailActivity
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.ShelfItem
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.ShelfDiffCallback

class AppAddedAdapter(private val context: Context, private val isCross: Boolean):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Single source of the rows: getItemCount and onBindViewHolder read differ.currentList, and
     * every change must go through submitList.
     */
    private val differ = AsyncListDiffer(this, ShelfDiffCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_app_added, parent, false)
        return AppViewHolder(layout)
    }

    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = typeHolder as AppViewHolder
        val item = currentList()[position]

        Glide.with(context)
            .asBitmap()
            .load(item.appThumb)
            .into(holder.thumb)

        // isCross is fixed for the adapter's lifetime, so all rows of one adapter either show or
        // hide the remove card.
        if (isCross) {
            holder.cardRemove.visibility = View.VISIBLE
        } else {
            holder.cardRemove.visibility = View.GONE
        }

        holder.cardRemove.setOnClickListener {
            // A new list is needed: the current one is read-only, and the differ ignores a
            // resubmitted identical list.
            // A row already being removed has no position.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val mutableList = ArrayList<ShelfItem>()
            mutableList.addAll(currentList())
            // adapterPosition indexes the differ's current list; for example, with [A, B, C] a tap
            // on B at position 1 submits [A, C].
            mutableList.removeAt(holder.adapterPosition)
            submitList(mutableList)
        }

        holder.cardApp.setOnClickListener {
            // item is the one captured at bind time, so the tap acts on the app that was shown
            // when the row was bound.
            if (item.isCustom) {
                AndroidUtils.openPlayStore(context, item.appId)
            } else {
                val intent = Intent(context, AnotherDetailActivity::class.java)
                // Only appId is set on a default AppItem, so the detail screen gets no other field
                // from this adapter.
                intent.putExtra("app", AppItem().copy(appId = item.appId))
                context.startActivity(intent)
                AndroidUtils.slideUp(context)
            }
        }


    }

    override fun getItemCount(): Int {
        return currentList().size
    }

    /**
     * The diff runs in the background, so currentList keeps returning the old list until it
     * finishes and the new list is committed.
     */
    fun submitList(list: List<ShelfItem>) {
        differ.submitList(list)
    }

    fun currentList(): List<ShelfItem> {
        return differ.currentList
    }

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumb = itemView.findViewById<ImageView>(R.id.appIcon)
        val cardApp = itemView.findViewById<MaterialCardView>(R.id.cardApp)
        val cardRemove = itemView.findViewById<MaterialCardView>(R.id.cardRemove)
    }

}
