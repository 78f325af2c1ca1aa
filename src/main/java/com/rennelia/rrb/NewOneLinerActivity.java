/*
 * Lists one one-liner table, named by the "tableName" extra and laid out by the "format" extra. It
 * loads a banner ad, shows the table name as the toolbar title, and hands the LearnDatabase cursor
 * to NewOneLinerAdapter. For "abcat", each row is a category, and a tap opens
 * NewOneLinerListActivity for it. The cursor and database stay open until onDestroy.
 */
package com.rennelia.rrb;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class NewOneLinerActivity extends AppCompatActivity {
    ListView itemListView;
    String tableName,format;
    private Cursor words;
    private LearnDatabase db;
    NewOneLinerAdapter itemAdapter;
    private AdView mAdView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_one_liner_activity);
        // The completion callback is empty; the ad request below is made at once, without waiting
        // for it.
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
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(tableName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        itemListView=findViewById(R.id.itemList);
        db = new LearnDatabase(this.getBaseContext());
        // The adapter reads "cat" for abcat, and "aa" and "bb" for ab, so the cursor returned for
        // this format must hold those columns.
        words = db.getAllItemsFromTable(tableName,format);
        itemAdapter = new NewOneLinerAdapter(this, words, 0, tableName, format);
        itemListView.setAdapter(itemAdapter);
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, final int position, long id) {
                if (format.equals("abcat")){
                    Intent intent = new Intent(NewOneLinerActivity.this, NewOneLinerListActivity.class);
                    intent.putExtra("tableName", tableName);
                    intent.putExtra("format", format);
                    // The category comes from the row's shown text rather than the cursor, so the
                    // next screen filters by exactly what the row displays.
                    intent.putExtra("selectedItem",((TextView ) itemClicked.findViewById(R.id.txtListAa)).getText().toString());
                    startActivity(intent);
                } else if (format.equals("ab")) {
                    // no action for the "ab" format
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        words.close();
        db.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The toolbar's up arrow acts like back, returning to whichever screen started
                // this one.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
