/*
 * Inflates fragment_curate_intro through the Fragment layout constructor; FragmentPopupAdapter
 * also uses it as its third and last page.
 */
package com.lannodor.app.liquid

import androidx.fragment.app.Fragment
import com.lannodor.app.R

/** Onboarding page 4 of LiquidPager. */
class CurateIntroFragment : Fragment(R.layout.fragment_curate_intro) {

    companion object {

        @JvmStatic
        fun newInstance(): CurateIntroFragment {
            return CurateIntroFragment()
        }

    }
}
