package com.rennelia.rrb;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The base of the app's swiped pages (LearnDetailAdapter, QuizPagerAdapter).
 */
public abstract class ZSmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public ZSmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
