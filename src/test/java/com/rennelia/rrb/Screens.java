package com.rennelia.rrb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Drives the app as a user does: starts MainActivity and taps its rows.
 */
final class Screens {

    private Screens() {
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        // a frame passes, so that views are laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Shows the tab and returns its list. */
    static RecyclerView tabList(MainActivity main, String tab) {
        ViewPager pager = main.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (tab.contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i, false);
            }
        }
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.equals(fragment.getArguments().getString("item"))) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Starts the activity that the intent names, with that intent, as the app's tap would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the topic's row in the tab and returns the intent that the tap started, if any. */
    static Intent tapTopic(MainActivity main, String tab, String topic) {
        RecyclerView list = tabList(main, tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (rowText(list, i, R.id.itemssName).equals(topic)) {
                list.getChildAt(i).performClick();
                idle();
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no topic " + topic + " in " + tab);
    }
}
