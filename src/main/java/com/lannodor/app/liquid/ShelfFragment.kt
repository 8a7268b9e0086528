/*
 * Inflates fragment_shelf through the Fragment layout constructor; newInstance takes no arguments,
 * so the page carries no state.
 */
package com.lannodor.app.liquid

import androidx.fragment.app.Fragment
import com.lannodor.app.R

/** Onboarding page 1 of LiquidPager. */
class ShelfFragment : Fragment(R.layout.fragment_shelf) {

    companion object {

        @JvmStatic
        fun newInstance(): ShelfFragment {
            return ShelfFragment()
        }

    }
}
