/*
 * Inflates fragment_explore_intro through the Fragment layout constructor; FragmentPopupAdapter
 * also uses it as its first page, position 0.
 */
package com.lannodor.app.liquid

import androidx.fragment.app.Fragment
import com.lannodor.app.R

/** Onboarding page 2 of LiquidPager. */
class ExploreIntroFragment : Fragment(R.layout.fragment_explore_intro) {

    companion object {

        @JvmStatic
        fun newInstance(): ExploreIntroFragment {
            return ExploreIntroFragment()
        }

    }
}
