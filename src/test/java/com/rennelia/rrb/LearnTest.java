/*
 * Robolectric tests of the study path. A Study topic opens LearnTopicListActivity with its format
 * and display extras, the list opens LearnDetailActivity at the tapped row, and the detail shows
 * that row as text or HTML. They also check how LearnTopicListAdapter picks the arrow picture for
 * each row, and that the swipe hint follows the stored language.
 */
package com.rennelia.rrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

    /**
     * Returns the resource id the row's arrow drawable was made from, so tests can compare it with
     * R.drawable values.
     */
    private static int arrow(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.listerImage)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void topicListOpensFromTheMainListAndOpensTheDetailAtTheTappedRow() throws Exception {
        MainActivity main = Screens.startMain();
        Intent intent = Screens.tapTopic(main, "Study", "इतिहास");
        assertEquals(LearnTopicListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a", intent.getStringExtra("format"));
        assertEquals("इतिहास", intent.getStringExtra("tableName"));
        // A lister_image of "0" gives arrows that alternate by row, as checked below.
        assertEquals("0", intent.getStringExtra("lister_image"));
        assertEquals("text", intent.getStringExtra("show_as_html"));

        LearnTopicListActivity list = Screens.open(intent);
        assertEquals("इतिहास", list.getSupportActionBar().getTitle());
        ListView rows = list.findViewById(R.id.itemList);
        assertEquals(3, rows.getCount());
        assertEquals("सिंधु घाटी सभ्यता", text(rows.getChildAt(0), R.id.txtListAa));
        assertEquals("मौर्य साम्राज्य", text(rows.getChildAt(1), R.id.txtListAa));
        // Even rows get blue_red and odd rows red_blue, so rows 0, 1 and 2 give blue_red,
        // red_blue, blue_red.
        assertEquals(R.drawable.lister_arrow_blue_red, arrow(rows.getChildAt(0)));
        assertEquals(R.drawable.lister_arrow_red_blue, arrow(rows.getChildAt(1)));
        assertEquals(R.drawable.lister_arrow_blue_red, arrow(rows.getChildAt(2)));

        shadowOf(rows).performItemClick(1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(LearnDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("position", -1));
        assertEquals("इतिहास", detail.getStringExtra("tableName"));
        assertEquals("text", detail.getStringExtra("show_as_html"));

        // Up finishes the list screen rather than starting another one.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());

        // a repeated title is listed once; the detail still opens at the tapped title's row
        new LearnDatabase(list).getWritableDatabase().execSQL(
                "UPDATE 'इतिहास' SET aa = 'सिंधु घाटी सभ्यता' WHERE aa = 'मौर्य साम्राज्य'");
        // Reopening reads the changed table. With the first two rows now sharing a title, list row
        // 1 shows the third row's title. The position sent on is 2, the table row, not 1.
        LearnTopicListActivity repeated = Screens.open(intent);
        rows = repeated.findViewById(R.id.itemList);
        assertEquals("गुप्त काल", text(rows.getChildAt(1), R.id.txtListAa));
        shadowOf(rows).performItemClick(1);
        assertEquals(2, shadowOf(repeated).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void adapterShowsDecodedTextForAbAndPicksTheNamedArrow() {
        Context context = RuntimeEnvironment.getApplication();
        LearnDatabase db = new LearnDatabase(context);

        // The "ab" format fills both text views from aa and bb; with lister_image "0", row 1 takes
        // the odd-row arrow.
        LearnTopicListAdapter ab = new LearnTopicListAdapter(context,
                db.getAllItemsFromTable("महत्वपूर्ण तथ्य", "ab"), 0, "महत्वपूर्ण तथ्य", "ab", "0");
        View row = ab.getView(1, null, new ListView(context));
        assertEquals("रेल मंत्रालय", text(row, R.id.txtListAa));
        assertEquals("भारतीय रेलवे रेल मंत्रालय के अधीन कार्य करता है।", text(row, R.id.txtListBb));
        assertEquals(R.drawable.lister_arrow_red_blue, arrow(row));

        // Any other lister_image value is used as a drawable name, so lister_arrow_red_blue is
        // shown even on row 0.
        LearnTopicListAdapter named = new LearnTopicListAdapter(context,
                db.getAllItemsFromTable("विज्ञान", "a"), 0, "विज्ञान", "a", "lister_arrow_red_blue");
        assertEquals(R.drawable.lister_arrow_red_blue, arrow(named.getView(0, null, new ListView(context))));

        // A name with no matching drawable leaves the arrow empty while the text is still shown.
        LearnTopicListAdapter unknown = new LearnTopicListAdapter(context,
                db.getAllItemsFromTable("विज्ञान", "a"), 0, "विज्ञान", "a", "no_such_arrow");
        View plain = unknown.getView(0, null, new ListView(context));
        assertEquals("प्रकाश", text(plain, R.id.txtListAa));
        assertNull(((ImageView) plain.findViewById(R.id.listerImage)).getDrawable());
    }

    /**
     * Asks the pager's adapter for the fragment at the current page, the one on screen.
     */
    private static Fragment currentPage(LearnDetailActivity detail) {
        ViewPager pager = detail.findViewById(R.id.vpPager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    @Test
    public void detailShowsTheRowsPageAsTextOrHtmlWithTheHintInTheChosenLanguage() throws Exception {
        MainActivity main = Screens.startMain();
        // Position 1 should show the table's second row; text mode puts the body in a TextView.
        Intent textTopic = new Intent(main, LearnDetailActivity.class)
                .putExtra("tableName", "इतिहास").putExtra("position", 1).putExtra("show_as_html", "text");
        LearnDetailActivity detail = Screens.open(textTopic);
        assertEquals("इतिहास", detail.getSupportActionBar().getTitle());
        View page = currentPage(detail).getView();
        assertEquals("मौर्य साम्राज्य", text(page, R.id.txtaa));
        assertEquals("चंद्रगुप्त मौर्य ने 322 ईसा पूर्व में मौर्य साम्राज्य की स्थापना की।", text(page, R.id.txtbb));
        // The Hindi topic hint is shown as a toast when the detail opens.
        assertEquals("अगले टॉपिक पर जाने के लिए दाएँ सरकायें", ShadowToast.getTextOfLatestToast());

        // English is written straight to the stored preference without using the menu, and the
        // next detail's hint comes in English.
        main.getSharedPreferences("LANG_PREFERENCE", Context.MODE_PRIVATE).edit().putString("language", "English").commit();
        Intent htmlTopic = new Intent(main, LearnDetailActivity.class)
                .putExtra("tableName", "विज्ञान").putExtra("position", 1).putExtra("show_as_html", "html");
        page = currentPage(Screens.open(htmlTopic)).getView();
        assertEquals("ध्वनि", text(page, R.id.txtaa));
        // In html mode the body view is a WebView, and the raw HTML is what it was loaded with.
        WebView body = page.findViewById(R.id.txtbb);
        assertEquals("<h3>ध्वनि</h3><p>ध्वनि <i>निर्वात</i> में नहीं चल सकती।</p>",
                shadowOf(body).getLastLoadDataWithBaseURL().data);
        assertEquals("Swipe Right for\nNext Topic", ShadowToast.getTextOfLatestToast());
    }
}
