/*
 * Binds each Shelves item to a row of the dialog and turns the row's button into an add action for
 * one ShelfItem. The differ holds the list, and onBindViewHolder reads from it by position. The
 * header toggle writes isExpand into that same Shelves object and rebinds the row, so expansion is
 * kept in the model rather than in the holder. The add path copies shelfItem into the chosen
 * shelf, sends it through ShelfAPI.createShelves, then dismisses the sheet, and on success empties
 * the cached shelves in MyPreference.
 */
package com.lannodor.app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lannodor.app.api.ApiResponse
import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.databinding.ItemAppShelvesDialogBinding
import com.lannodor.app.models.ShelfItem
import com.lannodor.app.models.Shelves
import com.lannodor.app.util.MyPreference

/**
 * Lists the user's shelves in DetailActivity's bottom sheet. A tap on a shelf's header shows its
 * apps; its button adds shelfItem to that shelf, in the shelf's colour, and closes the sheet.
 */
class ShelvesDialogAdapter(
    private val context: Context,
    private val bottomSheetDialog: BottomSheetDialog,
    private val shelfItem: ShelfItem
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reuses the callback that matches shelves by category, so when a new list keeps a shelf's
     * name, that row is updated in place.
     */
    private val differ = AsyncListDiffer(this, ShelvesAdapter.ShelvesDiffCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemAppShelvesDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShelvesViewHolder(binding, AppAddedAdapter(context, false))
    }

    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = typeHolder as ShelvesViewHolder
        val shelves = currentList()[position]
        val binding = holder.binding

        binding.appName.text = shelves.category
        binding.appCount.text = "${shelves.list.size} Apps"
        // An empty shelf keeps the layout's own tint; Color.parseColor throws
        // IllegalArgumentException on a colorCode it cannot read.
        if (shelves.list.isNotEmpty()) {
            ImageViewCompat.setImageTintList(
                binding.appBar,
                ColorStateList.valueOf(Color.parseColor(shelves.list[0].colorCode))
            )
        }
        holder.appAddedAdapter.submitList(shelves.list)

        binding.expandLayout.visibility = if (shelves.isExpand) View.VISIBLE else View.GONE
        // This layout's edit button is relabelled and serves as the add button here.
        binding.edit.text = "Add"

        binding.expand.setOnClickListener {
            shelves.isExpand = !shelves.isExpand
            notifyItemChanged(holder.adapterPosition)
        }

        binding.edit.setOnClickListener {
            // Only categoryName and colorCode change; if the shelf's first item has colorCode
            // #4CAF50 the copy takes #4CAF50, while an empty shelf keeps shelfItem's own colour.
            val item = shelfItem.copy(
                categoryName = shelves.category,
                colorCode = if (shelves.list.isNotEmpty()) shelves.list[0].colorCode else shelfItem.colorCode
            )
            ShelfAPI.createShelves(listOf(item), object : ApiResponse {
                override fun onSuccess(response: Any) {
                    // The cached shelves lack the new item's id, so they are fetched again.
                    MyPreference.newInstance(context).shelves = mutableListOf()
                    Toast.makeText(context, "Added to ${shelves.category}", Toast.LENGTH_SHORT).show()
                }

                override fun onError(response: Any) {
                    Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show()
                }
            })
            // The request has only been started at this point, so either toast appears after the
            // sheet has closed.
            bottomSheetDialog.dismiss()
        }
    }

    override fun getItemCount(): Int {
        return currentList().size
    }

    fun submitList(list: List<Shelves>) {
        differ.submitList(list)
    }

    fun currentList(): List<Shelves> {
        return differ.currentList
    }

    class ShelvesViewHolder(val binding: ItemAppShelvesDialogBinding, val appAddedAdapter: AppAddedAdapter) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.recyclerView.adapter = appAddedAdapter
        }
    }
}
