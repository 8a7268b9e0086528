// Small replacement for Koleton's extension functions (package koleton.api): skeleton rows on a
// RecyclerView while it loads, and back to its own adapter afterwards.
package koleton.api

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import koleton.Koleton
import koleton.skeleton.RecyclerViewSkeleton

fun RecyclerView.loadSkeleton(@LayoutRes layout: Int, builder: RecyclerViewSkeleton.Builder.() -> Unit = {}) {
    Koleton.skeletonLoader(context).load(RecyclerViewSkeleton.Builder(context, layout).target(this).apply(builder).build())
}

/** Gives the list back the adapter it had before the skeleton; an adapter set since then stays. */
fun RecyclerView.hideSkeleton() {
    val skeleton = adapter as? RecyclerViewSkeleton.SkeletonAdapter ?: return
    adapter = skeleton.original
}
