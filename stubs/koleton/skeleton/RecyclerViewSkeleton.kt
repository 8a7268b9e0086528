// Small replacement for Koleton's RecyclerViewSkeleton (package koleton.skeleton): while loading, the
// target RecyclerView shows itemCount rows of the given layout, every leaf view of which is covered
// by a grey block. hideSkeleton (koleton.api) gives the list back its own adapter.
package koleton.skeleton

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewSkeleton private constructor(
    private val target: RecyclerView?,
    @LayoutRes private val layout: Int,
    private val itemCount: Int
) : Skeleton() {

    class Builder(private val context: Context, @LayoutRes private val layout: Int) {
        private var target: RecyclerView? = null
        private var itemCount = 3

        fun target(target: RecyclerView) = apply { this.target = target }
        fun itemCount(itemCount: Int) = apply { this.itemCount = itemCount }
        fun build() = RecyclerViewSkeleton(target, layout, itemCount)
    }

    override fun show(context: Context) {
        val recyclerView = target ?: return
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
        val adapter = recyclerView.adapter
        val original = if (adapter is SkeletonAdapter) adapter.original else adapter
        recyclerView.adapter = SkeletonAdapter(layout, itemCount, original)
    }

    /** The skeleton rows; [original] is the adapter that the list had before. */
    internal class SkeletonAdapter(
        @LayoutRes private val layout: Int,
        private val count: Int,
        val original: RecyclerView.Adapter<*>?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            cover(row, parent.resources.displayMetrics.density * 4)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        private fun cover(view: View, radius: Float) {
            if (view is ViewGroup && view.childCount > 0) {
                for (i in 0 until view.childCount) cover(view.getChildAt(i), radius)
            } else {
                view.foreground = GradientDrawable().apply {
                    setColor(0xFFE0E0E0.toInt())
                    cornerRadius = radius
                }
            }
        }
    }
}
