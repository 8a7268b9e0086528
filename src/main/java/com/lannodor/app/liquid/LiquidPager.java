/*
 * Supplies four pages to a ViewPager: position 0 builds a shelf screen and positions 1 to 3 build
 * intro screens, each made through its factory method when the adapter requests that position.
 */
package com.lannodor.app.liquid;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class LiquidPager extends FragmentPagerAdapter {

    public LiquidPager(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, 1 or 2 falls to the curate intro, so position 3 and above all
        // map to it.
        if (position == 0)
            return ShelfFragment.newInstance();
        else if (position == 1)
            return ExploreIntroFragment.newInstance();
        else if (position == 2)
            return DarkIntroFragment.newInstance();
        else
            return CurateIntroFragment.newInstance();
    }

    @Override
    public int getCount() {
        // Keep this in step with the branches in getItem.
        return 4;
    }
}
