/*
 * Inflates fragment_dark_intro through the Fragment layout constructor; FragmentPopupAdapter also
 * uses it as its second page, position 1.
 */
package com.lannodor.app.liquid

import androidx.fragment.app.Fragment
import com.lannodor.app.R

/** Onboarding page 3 of LiquidPager. */
class DarkIntroFragment : Fragment(R.layout.fragment_dark_intro) {

    companion object {

        @JvmStatic
        fun newInstance(): DarkIntroFragment {
            return DarkIntroFragment()
        }

    }
}
