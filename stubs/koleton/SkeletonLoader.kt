// Small replacement for Koleton's SkeletonLoader (package koleton): shows a skeleton on its target.
package koleton

import android.content.Context
import koleton.skeleton.Skeleton

class SkeletonLoader(private val context: Context) {
    fun load(skeleton: Skeleton) {
        skeleton.show(context)
    }
}
