/*
 * Turns each row of a tabs cursor into one pager page. The page count is the cursor's row count,
 * and the title is the row's "tabs" column. Each page is a new MainListFragment that receives the
 * same value as its "item" argument.
 */
package com.rennelia.rrb;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private final Cursor tabItemsCursor;

    public MainPagerAdapter(FragmentManager fm, Cursor tabsCursor) {
        super(fm);
        tabItemsCursor = tabsCursor;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        Fragment fragment = new MainListFragment();
        String selectedItem;
        // Both this method and getPageTitle move the shared cursor, so each read positions it
        // first.
        tabItemsCursor.moveToPosition(position);
        selectedItem = tabItemsCursor.getString(tabItemsCursor.getColumnIndex("tabs"));
        args.putString("item", selectedItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabItemsCursor.getCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        tabItemsCursor.moveToPosition(position);
        return tabItemsCursor.getString(tabItemsCursor.getColumnIndex("tabs"));
    }
}
