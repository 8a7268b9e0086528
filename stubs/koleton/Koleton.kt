// Small replacement for Koleton (package koleton), which no registry serves: hands out the loader
// that shows skeleton rows while a list loads.
package koleton

import android.content.Context

object Koleton {
    @JvmStatic
    fun skeletonLoader(context: Context) = SkeletonLoader(context)
}
