/*
 * Robolectric tests of the language menu and the More tab's items. They check that the language
 * item stores its choice, updates MainActivity.chosenLang and rebuilds the Study list, and that
 * quiz hints follow the choice. They check that Rate Us opens the store, and falls back to a web
 * page when the store can't be opened. They also check that the PDF and free study material
 * screens open their links.
 */
package com.rennelia.rrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndMoreTest {

    /**
     * The default is null, so an unwritten preference shows as null rather than as the app's Hindi
     * default.
     */
    private static String language(Context context) {
        return context.getSharedPreferences("LANG_PREFERENCE", Context.MODE_PRIVATE).getString("language", null);
    }

    /**
     * Taps the language item and waits for the recreate to run. It then checks that the stored
     * value, the static field and the first Study topic all changed to the expected language.
     */
    private static void chooseLanguage(ActivityController<MainActivity> main, String expected, String firstTopic) {
        shadowOf(main.get()).clickMenuItem(R.id.action_language);
        Screens.idle();
        assertEquals(expected, language(main.get()));
        assertEquals(expected, MainActivity.chosenLang);
        assertEquals(firstTopic, Screens.rowText(Screens.tabList(main.get(), "Study"), 0, R.id.itemssName));
    }

    @Test
    public void theMenuSwitchesTheLanguageOfTheListsAndHints() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first tap turns the Hindi default into English, where the Study tab has 2 topics.
        chooseLanguage(main, "English", "Indian History");
        assertEquals(2, Screens.tabList(main.get(), "Study").getAdapter().getItemCount());
        Screens.open(new Intent(main.get(), QuizActivity.class).putExtra("tableName", "Railway GK").putExtra("testNo", "1"));
        assertEquals("Swipe Right for Next Que", ShadowToast.getTextOfLatestToast());

        chooseLanguage(main, "Hindi", "इतिहास");
        Screens.open(new Intent(main.get(), QuizActivity.class).putExtra("tableName", "Railway GK").putExtra("testNo", "1"));
        assertEquals("अगले प्रश्न पर जाने के लिए दाएँ सरकायें", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateUsOpensTheStoreOrElseItsWebPage() {
        Intent store = Screens.tapTopic(Screens.startMain(), "More", "5 स्टार रेट करें");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.rennelia.rrb"), store.getData());

        // commit, not apply, so the value is written before the next MainActivity starts and reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("LANG_PREFERENCE", Context.MODE_PRIVATE)
                .edit().putString("language", "English").commit();
        // With checkActivities on, starting an intent that resolves to no activity fails. Only the
        // web address is given a resolving browser, so the store intent can't start and Rate Us
        // has to use the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.rennelia.rrb"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        MainActivity english = Screens.startMain();
        assertEquals(web.getData(), Screens.tapTopic(english, "More", "Rate Us 5 Star").getData());
        // In this setup Share App is expected to start no activity.
        assertNull(Screens.tapTopic(english, "More", "Share App"));
    }

    @Test
    public void downloadPdfListsTheBooksAndBuyNowOpensTheBooksLink() throws Exception {
        OurBooks books = Screens.open(Screens.tapTopic(Screens.startMain(), "More", "Download PDF"));
        ListView list = books.findViewById(R.id.itemList);
        // The Download PDF list has 4 books; the name, picture and Buy Now link of row 1 are
        // checked.
        assertEquals(4, list.getCount());
        assertEquals("Railway NTPC नॉन टेक्निकल Practice set in hindi",
                ((TextView) list.getChildAt(1).findViewById(R.id.txtBookName)).getText().toString());
        ImageView picture = list.getChildAt(1).findViewById(R.id.imgBook);
        assertEquals(R.drawable.book2, shadowOf(picture.getDrawable()).getCreatedFromResId());

        list.getChildAt(1).findViewById(R.id.btnBuyNow).performClick();
        Intent link = shadowOf(books).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://books.example/store/ntpc-practice-set-hindi/?discount=EXAMPLE10", link.getDataString());
    }

    @Test
    public void freeStudyMaterialOpensTheGroupLink() throws Exception {
        WhatsappActivity group = Screens.open(Screens.tapTopic(Screens.startMain(), "More", "फ्री स्टडी मटेरियल"));
        group.findViewById(R.id.btnJoin).performClick();
        Intent link = shadowOf(group).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Compared with the string resource itself, so the test doesn't repeat the link.
        assertEquals(group.getString(R.string.whatsapp_link), link.getDataString());
    }
}
