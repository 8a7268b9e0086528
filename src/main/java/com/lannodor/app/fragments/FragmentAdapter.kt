/*
 * Gives a ViewPager2 four pages, built on demand: Home, Leader, Search and Profile at positions 0
 * to 3.
 */
package com.lannodor.app.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Any position other than 0, 1 or 2 falls through to the profile page.
            0 -> HomeFragment.newInstance()
            1 -> LeaderFragment.newInstance()
            2 -> SearchFragment.newInstance()
            else -> ProfileFragment.newInstance()
        }
    }
}
