/*
 * Shows curation cards with an icon, a thumbnail, a name and a coloured app count, all read
 * directly from the list given to the constructor. A tap on a card goes to ClickListener together
 * with the card's TransformationLayout, so the caller can run a transition from that card.
 */
package com.lannodor.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.lannodor.app.R
import com.lannodor.app.models.Curations
import com.skydoves.transformationlayout.TransformationLayout

class CurationAdapter(private val context: Context, private val curationsList: MutableList<Curations>,
    private val clickListener: ClickListener, private val type: String = "OTHER_USER") : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CurationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_app_curations, parent, false)
        )
    }

    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast always succeeds because onCreateViewHolder only creates CurationViewHolder.
        val holder: CurationViewHolder = typeHolder as CurationViewHolder
        val data: Curations = currentList()[position]

        // Each card gets a distinct transition name based on its bind position, for example
        // "CURATIONS_3", so a transition can tell cards apart.
        holder.transformationLayout.transitionName = "CURATIONS_$position"
        Glide.with(context).load(data.icon).into(holder.icon)
        Glide.with(context).load(data.thumb).into(holder.thumb)

        holder.name.text = data.name
        // A count of 12 shows as "12 App".
        holder.count.text = "${data.count} App"
        // data.color is used as a colour resource id and resolved through ContextCompat. A raw
        // ARGB value here would fail to resolve as a resource.
        holder.count.setTextColor(ContextCompat.getColor(context, data.color))

        holder.cardApp.setOnClickListener {
            // The position is read at tap time, so it reflects any moves since the row was bound.
            clickListener.onClick(holder.transformationLayout, data, holder.adapterPosition)
        }

    }

    override fun getItemCount(): Int {
        return currentList().size
    }

    fun currentList(): MutableList<Curations> {
        return curationsList
    }

    class CurationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val transformationLayout: TransformationLayout = itemView.findViewById(R.id.transformationLayout)
        val cardApp: MaterialCardView = itemView.findViewById(R.id.cardApp)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val thumb: ImageView = itemView.findViewById(R.id.thumb)
        val name: TextView = itemView.findViewById(R.id.name)
        val count: TextView = itemView.findViewById(R.id.count)
    }
}
