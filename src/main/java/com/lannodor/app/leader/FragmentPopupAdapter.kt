package com.lannodor.app.leader

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lannodor.app.liquid.CurateIntroFragment
import com.lannodor.app.liquid.DarkIntroFragment
import com.lannodor.app.liquid.ExploreIntroFragment

/**
 * The pages of the new-feature dialog: the intro pages of explore, dark mode and shelves, in the
 * onboarding's order. Position 2 is the last page.
 */
class FragmentPopupAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ExploreIntroFragment.newInstance()
            1 -> DarkIntroFragment.newInstance()
            else -> CurateIntroFragment.newInstance()
        }
    }
}
