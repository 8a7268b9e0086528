/*
 * Displays Category entries held in an AsyncListDiffer, each with a Glide-loaded icon and its
 * name. Tapping a card opens CategoryActivity with the category name in the "CAT" extra. The
 * launch goes through TransformationCompat, so the card's TransformationLayout drives the
 * transition. No click callback is taken; the adapter starts the activity itself with the
 * constructor's context.
 */
package com.lannodor.app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.lannodor.app.R
import com.lannodor.app.main.CategoryActivity
import com.lannodor.app.models.Category
import com.lannodor.app.util.CatDiffCallback
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout

class CategoryAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(this, CatDiffCallback())

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val transformationLayout: TransformationLayout =
            itemView.findViewById(R.id.transformationLayout)
        val cardApp: MaterialCardView = itemView.findViewById(R.id.cardApp)
        val thumb: ImageView = itemView.findViewById(R.id.appIcon)
        val name: TextView = itemView.findViewById(R.id.appName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun getItemCount() = currentList().size
    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = typeHolder as CategoryViewHolder
        holder.apply {
            val category = currentList()[position]
            // Gives each bound row a position-based transition name, such as "CAT_0" for the first
            // row.
            transformationLayout.setTransitionName("CAT_$position")

            // Unlike the app list, no cache strategy, crop or listener is applied here.
            Glide.with(context).asBitmap().load(category.icon).into(thumb)

            name.text = category.name

            // The category is captured at bind time, so the extra carries the name of the item
            // this row was last bound to.
            cardApp.setOnClickListener {
                val mIntent = Intent(context, CategoryActivity::class.java)
                mIntent.putExtra("CAT", category.name)
                // The TransformationLayout is passed as the source of the transition into the
                // started activity.
                TransformationCompat.startActivity(transformationLayout, mIntent)
            }

        }
    }


    /**
     * To add new list items
     */
    fun submitList(list: List<Category>) {
        differ.submitList(list)
    }

    /**
     * Return current list in adapter
     */
    fun currentList(): List<Category> = differ.currentList
}
