/*
 * Checks MainActivity's start state: three tabs titled Study, Quiz and More, and the Study list in
 * the Hindi default with its first and last topics.
 */
package com.rennelia.rrb;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheTabsAndTheFirstTabsHindiTopics() {
        MainActivity main = Screens.startMain();

        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Study", pager.getAdapter().getPageTitle(0));
        assertEquals("Quiz", pager.getAdapter().getPageTitle(1));
        assertEquals("More", pager.getAdapter().getPageTitle(2));
        PagerTabStrip strip = (PagerTabStrip) pager.getChildAt(0);
        // The strip's child 1 is expected to show the first page's title, Study.
        assertEquals("Study", ((TextView) strip.getChildAt(1)).getText().toString());

        // With no stored language, MainActivity falls back to Hindi.
        assertEquals("Hindi", MainActivity.chosenLang);
        RecyclerView list = Screens.tabList(main, "Study");
        // There are 4 topics; row 3, the last, is the one-liner topic.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("इतिहास", Screens.rowText(list, 0, R.id.itemssName));
        assertEquals("भारत का इतिहास", Screens.rowText(list, 0, R.id.itemDesc));
        assertEquals("वन लाइनर", Screens.rowText(list, 3, R.id.itemssName));
    }
}
