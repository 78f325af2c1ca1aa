/*
 * Lists the entries of one table and opens LearnDetailActivity when one is tapped. The intent
 * supplies the table name, format, lister image and display mode.
 * LearnDatabase.getAllItemsFromTable returns a cursor, and LearnTopicListAdapter renders it with
 * the row layout for that format. Only format "a" reacts to taps: it finds the tapped title's row
 * in the full table and passes that row's index on. The banner ad follows the lifecycle, and
 * onDestroy closes the cursor and the database.
 */
package com.rennelia.rrb;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class LearnTopicListActivity extends AppCompatActivity {

    LearnTopicListAdapter adapter;
    private LearnDatabase db;
    private Cursor words;

    ListView topicList;
    String tableName;
    String format;
    String listerImage;
    String showAsHtml;

    private AdView mAdView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_topic_list_activity);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        tableName = getIntent().getStringExtra("tableName");
        format = getIntent().getStringExtra("format");
        listerImage = getIntent().getStringExtra("lister_image");
        showAsHtml = getIntent().getStringExtra("show_as_html");

        // Toolbar setting
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(tableName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        topicList = findViewById(R.id.itemList);

        db = new LearnDatabase(getBaseContext());
        words = db.getAllItemsFromTable(tableName, format);

        // Flags 0 means the adapter registers no content observer and does no automatic requery.
        adapter = new LearnTopicListAdapter(this, words, 0, tableName, format, listerImage);

        topicList.setAdapter(adapter);

        topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // This list's query uses DISTINCT on the chosen columns. The detail screen reads
                // every row without DISTINCT, so it opens at the first row with the tapped title.
                if (format.equals("a")) {
                    // The search below starts at the first row, so duplicates resolve to their
                    // earliest row. For example, if the list shows A, B and the full table holds
                    // A, A, B, tapping B (list position 1) passes position 2. TextUtils.equals
                    // also counts two nulls as equal.
                    Intent i = new Intent(LearnTopicListActivity.this, LearnDetailActivity.class);
                    words.moveToPosition(position);
                    String title = words.getString(words.getColumnIndex("aa"));
                    Cursor rows = db.getOneParticularItemWithDetails(tableName);
                    while (!TextUtils.equals(rows.getString(rows.getColumnIndex("aa")), title)) {
                        rows.moveToNext();
                    }
                    // pass the selected item to the new activity
                    i.putExtra("position", rows.getPosition());
                    // Only the position is needed, so this cursor is closed right away.
                    rows.close();
                    i.putExtra("tableName", tableName);
                    i.putExtra("format", format);
                    i.putExtra("show_as_html", showAsHtml);


                    // start the SubActivity
                    startActivity(i);

                } else if (format.equals("ab")) {
                }

            }

        });

    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // The adapter reads this cursor for as long as the list is shown, so it is closed only
        // here.
        words.close();
        db.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
