/*
 * Robolectric tests of the one-liner screens and of LearnDatabase queries. The abcat format lists
 * categories first, a category lists its one-liners, and a tap saves only that one-liner. They
 * also check which columns each format's query returns, and that saving an unknown one-liner
 * reports false.
 */
package com.rennelia.rrb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OneLinerTest {

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesListTheirOneLinersAndATapSavesThatOne() throws Exception {
        MainActivity main = Screens.startMain();
        // The one-liner topic carries format abcat, so its screen lists categories, not items.
        Intent intent = Screens.tapTopic(main, "Study", "वन लाइनर");
        assertEquals("abcat", intent.getStringExtra("format"));
        NewOneLinerActivity categories = Screens.open(intent);
        ListView cats = categories.findViewById(R.id.itemList);
        assertEquals(2, cats.getCount());
        assertEquals("इतिहास", text(cats, 0, R.id.txtListAa));
        assertEquals("विज्ञान", text(cats, 1, R.id.txtListAa));

        shadowOf(cats).performItemClick(1);
        Intent category = shadowOf(categories).getNextStartedActivity();
        // Row 1 is the second category, and its name is sent on as selectedItem.
        assertEquals("विज्ञान", category.getStringExtra("selectedItem"));
        NewOneLinerListActivity oneLiners = Screens.open(category);
        assertEquals("विज्ञान", oneLiners.getSupportActionBar().getTitle());
        ListView rows = oneLiners.findViewById(R.id.itemList);
        assertEquals(2, rows.getCount());
        assertEquals("सबसे हल्की गैस", text(rows, 1, R.id.txtListAa));
        assertEquals("हाइड्रोजन सबसे हल्की गैस है।", text(rows, 1, R.id.txtListBb));

        shadowOf(rows).performItemClick(1);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The loop has no moveToFirst, so the returned cursor must already be on its first row.
        // Each row must have saved 1 only if it is the tapped one, so no other row was marked.
        Cursor all = new LearnDatabase(main).getOneParticularItemWithDetails("वन लाइनर");
        for (; !all.isAfterLast(); all.moveToNext()) {
            boolean tapped = all.getString(all.getColumnIndex("aa")).equals("सबसे हल्की गैस");
            assertEquals(tapped ? 1 : 0, all.getInt(all.getColumnIndex("saved")));
        }

        // NewOneLinerActivity opened with format ab shows items with both texts directly.
        NewOneLinerActivity ab = Screens.open(new Intent(main, NewOneLinerActivity.class)
                .putExtra("tableName", "महत्वपूर्ण तथ्य").putExtra("format", "ab"));
        ListView facts = ab.findViewById(R.id.itemList);
        assertEquals("रेल मंत्रालय", text(facts, 1, R.id.txtListAa));
        assertEquals("भारतीय रेलवे रेल मंत्रालय के अधीन कार्य करता है।", text(facts, 1, R.id.txtListBb));
    }

    @Test
    public void queriesFollowTheFormatAndTheCategory() {
        Context context = RuntimeEnvironment.getApplication();
        LearnDatabase db = new LearnDatabase(context);

        // Each format fixes the columns: a gives aa, ab adds bb, and abcat gives cat with one row
        // per category, 2 here.
        assertArrayEquals(new String[]{"_id", "aa"}, db.getAllItemsFromTable("इतिहास", "a").getColumnNames());
        assertArrayEquals(new String[]{"_id", "aa", "bb"}, db.getAllItemsFromTable("महत्वपूर्ण तथ्य", "ab").getColumnNames());
        Cursor cats = db.getAllItemsFromTable("वन लाइनर", "abcat");
        assertArrayEquals(new String[]{"_id", "cat"}, cats.getColumnNames());
        assertEquals(2, cats.getCount());

        // Rows of one category come with their saved flag, in table order. The cursor is read
        // without moveToFirst, so it must start on its first row.
        Cursor history = db.getAllItemsPerCategoryFromTable("वन लाइनर", "इतिहास", "abcat");
        assertArrayEquals(new String[]{"_id", "aa", "bb", "saved"}, history.getColumnNames());
        assertEquals(2, history.getCount());
        assertEquals("भारत की राजधानी", history.getString(1));
        history.moveToNext();
        assertEquals("पहला रेलवे स्टेशन", history.getString(1));

        // A one-liner that matches no row is not saved, and the call gives false.
        assertFalse(db.saveOneLiner("no such one-liner", "वन लाइनर"));
    }
}
