// Small replacement for Koleton's Skeleton (package koleton.skeleton): a skeleton to be shown on a view.
package koleton.skeleton

import android.content.Context

abstract class Skeleton {
    internal abstract fun show(context: Context)
}
