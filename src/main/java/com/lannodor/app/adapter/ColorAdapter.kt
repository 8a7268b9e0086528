/*
 * Shows the given ArrayList of ColorItem swatches, filling each card from its color code and
 * outlining the selected one with purple_200. Selection state lives in the items themselves and is
 * changed in place on tap, with notifyItemChanged redrawing each affected row. getColor reads the
 * chosen code back out. No diffing is used; currentList() is the constructor list itself.
 */
package com.lannodor.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.lannodor.app.R
import com.lannodor.app.models.ColorItem

class ColorAdapter(
    private val context: Context,
    private val colorList: ArrayList<ColorItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardApp: MaterialCardView = itemView.findViewById(R.id.cardApp)
        val cardIcon: MaterialCardView = itemView.findViewById(R.id.cardIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_color, parent, false)
        return ColorViewHolder(view)
    }

    override fun getItemCount() = currentList().size
    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = typeHolder as ColorViewHolder
        holder.apply {
            val color = currentList()[position]

            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for a code it cannot parse.
            cardIcon.setCardBackgroundColor(Color.parseColor(color.colorCode))

            if (color.isSelected)
                cardApp.strokeColor = ContextCompat.getColor(context, R.color.purple_200)
            else
                cardApp.strokeColor = ContextCompat.getColor(context, R.color.transparent)


            // Every selected item is cleared first, then the tapped one is flipped. Tapping an
            // already selected color clears it in the loop and flips it back to true, so it stays
            // selected.
            cardApp.setOnClickListener {
                for (data in currentList().withIndex()) {
                    if (data.value.isSelected) {
                        data.value.isSelected = false
                        notifyItemChanged(data.index)
                    }
                }

                color.isSelected = !color.isSelected
                notifyItemChanged(adapterPosition)
            }

        }
    }

    /**
     * Scans every item and keeps the code of the last selected one; if none is selected, the
     * initial value is returned.
     */
    fun getColor(): String {
        var mColor = ""
        for (data in currentList()) {
            if (data.isSelected)
                mColor = data.colorCode
        }
        return mColor
    }

    /**
     * Return current list in adapter
     */
    fun currentList(): ArrayList<ColorItem> = colorList
}
