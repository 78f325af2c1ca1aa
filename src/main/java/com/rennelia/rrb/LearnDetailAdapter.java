/*
 * A pager adapter that turns each row of a cursor into a LearnDetailFragment, passing the row's aa
 * and bb columns and the display mode. The page count is read once in the constructor. getItem
 * moves the shared cursor to the requested row before reading it.
 */
package com.rennelia.rrb;

import android.database.Cursor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

    public class LearnDetailAdapter extends FragmentStatePagerAdapter {

        /**
         * Static, so it holds the count from the most recently constructed adapter, shared by all
         * instances.
         */
        private static int NUM_ITEMS;
        private final Cursor cursor;

        String aaValue;
        String bbValue;
        String showAsHtml;
        public LearnDetailAdapter(FragmentManager fragmentManager,
                                Cursor cursor, String showAsHtml) {
            super(fragmentManager);
            this.cursor = cursor;
            this.showAsHtml = showAsHtml;
            NUM_ITEMS = cursor.getCount();
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {

            // This moves the one shared cursor, so after a call it sits on the last page built,
            // not necessarily the page on screen.
            cursor.moveToPosition(position);
            aaValue = cursor.getString(cursor.getColumnIndex("aa"));
            bbValue = cursor.getString(cursor.getColumnIndex("bb"));
            return LearnDetailFragment.newInstance(aaValue, bbValue, showAsHtml);

        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // Zero-based, so the first page is titled "Page 0".
            return "Page " + position;
        }

    }
