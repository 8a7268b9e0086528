package com.lannodor.app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannodor.app.R
import com.lannodor.app.databinding.ItemAppShelvesBinding
import com.lannodor.app.models.Shelves
import com.lannodor.app.util.AndroidUtils
import com.lannodor.app.util.MyPreference

/**
 * Lists a user's shelves. A tap on a shelf's header expands or collapses its apps; isOwn shows the
 * edit button, which hands the shelf to updateListener. Share sends the shelf's link, which
 * ShelfActivity and MainActivity open again.
 */
class ShelvesAdapter(
    private val context: Context,
    private val isOwn: Boolean,
    private val updateListener: UpdateListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(this, ShelvesDiffCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAppShelvesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShelvesViewHolder(binding, AppAddedAdapter(context, false))
    }

    override fun onBindViewHolder(typeHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = typeHolder as ShelvesViewHolder
        val shelves = currentList()[position]
        val binding = holder.binding

        binding.appName.text = shelves.category
        binding.appCount.text = "${shelves.list.size} Apps"
        // Every item of a shelf carries the colour chosen for the shelf.
        if (shelves.list.isNotEmpty()) {
            ImageViewCompat.setImageTintList(
                binding.appBar,
                ColorStateList.valueOf(Color.parseColor(shelves.list[0].colorCode))
            )
        }
        holder.appAddedAdapter.submitList(shelves.list)

        binding.expandLayout.visibility = if (shelves.isExpand) View.VISIBLE else View.GONE
        binding.edit.visibility = if (isOwn) View.VISIBLE else View.GONE

        // A shelf opened from a shared link pulses once.
        if (shelves.canAnimate) {
            shelves.canAnimate = false
            AndroidUtils.scaleInOut(binding.cardApp, 300).start()
        }

        binding.expand.setOnClickListener {
            shelves.isExpand = !shelves.isExpand
            notifyItemChanged(holder.adapterPosition)
        }

        binding.edit.setOnClickListener {
            updateListener.onUpdate(shelves, holder.adapterPosition)
        }

        binding.share.setOnClickListener {
            // The link ends with ".../shelve/<user's userId>/<shelf name>" (the profile screen loads
            // users by userId; the other user's is kept in shelfUId); the name is lowercased with
            // spaces turned into underscores, as ShelvesActivity matches SHELVE_NAME.
            val preference = MyPreference.newInstance(context)
            val userId = if (isOwn) preference.user.userId else preference.shelfUId
            val name = shelves.category.lowercase().replace(" ", "_")
            ShareCompat.IntentBuilder(context)
                .setType("text/plain")
                .setChooserTitle("Share Shelf")
                .setSubject(shelves.category)
                .setText("${shelves.category} Shelf\n" +
                        "${context.getString(R.string.website)}/shelve/$userId/$name")
                .startChooser()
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

    class ShelvesViewHolder(val binding: ItemAppShelvesBinding, val appAddedAdapter: AppAddedAdapter) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.recyclerView.adapter = appAddedAdapter
        }
    }

    /**
     * Shelves are matched by their category name.
     */
    class ShelvesDiffCallback : DiffUtil.ItemCallback<Shelves>() {
        override fun areItemsTheSame(oldItem: Shelves, newItem: Shelves): Boolean {
            return oldItem.category == newItem.category
        }

        override fun areContentsTheSame(oldItem: Shelves, newItem: Shelves): Boolean {
            return oldItem == newItem
        }
    }
}
