/*
 * Main screen. On creation it reads the stored language into a static field, then fills a
 * ViewPager from MainListDatabase's tabs cursor through MainPagerAdapter. The menu's language item
 * flips and stores the language, then recreates the activity so the lists are built again in that
 * language. The cursor and database stay open for the activity's life because the adapter reads
 * the cursor, and both are closed in onDestroy.
 */
package com.rennelia.rrb;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

public class MainActivity extends AppCompatActivity {

    /**
     * The chosen language, "Hindi" or "English"; the topic lists are read in it.
     */
    public static String chosenLang;

    private SharedPreferences preferences;
    private MainListDatabase mainListDatabase;
    private Cursor tabsCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is read before super.onCreate, so the static value is already set during that call;
        // it is Hindi when nothing is stored.
        preferences = getSharedPreferences("LANG_PREFERENCE", MODE_PRIVATE);
        chosenLang = preferences.getString("language", "Hindi");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mainListDatabase = new MainListDatabase(this);
        tabsCursor = mainListDatabase.getTabsFromTable();
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), tabsCursor));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_language) {
            // Any value other than Hindi turns into Hindi.
            chosenLang = chosenLang.equals("Hindi") ? "English" : "Hindi";
            preferences.edit().putString("language", chosenLang).apply();
            // The lists are built in the chosen language when the screen is made anew.
            recreate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabsCursor.close();
        mainListDatabase.close();
    }
}
