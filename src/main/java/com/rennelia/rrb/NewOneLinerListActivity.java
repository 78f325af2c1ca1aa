/*
 * Shows the one-liners of one category, named by the "selectedItem" extra, from the table in
 * "tableName". It sets the category as the toolbar title, loads a banner ad, and queries
 * LearnDatabase by table, category and format for NewOneLinerListAdapter. A tap passes the row's
 * shown text and the table name to saveOneLiner. A short "Saved" toast appears only when that call
 * returns true.
 */
package com.rennelia.rrb;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class NewOneLinerListActivity extends AppCompatActivity {
    ListView itemListView;
    String tableName,format, selectedItem;
    private Cursor words;
    private LearnDatabase db;
    NewOneLinerListAdapter itemAdapter;
    private AdView mAdView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_one_liner_list_activity);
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
        selectedItem = getIntent().getStringExtra("selectedItem");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(selectedItem);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        itemListView=findViewById(R.id.itemList);
        db = new LearnDatabase(this.getBaseContext());
        // The adapter for this screen inflates rows for "abcat", the one format for which
        // NewOneLinerActivity opens it.
        words = db.getAllItemsPerCategoryFromTable(tableName,selectedItem,format);
        itemAdapter = new NewOneLinerListAdapter(this, words, 0, tableName, format);
        itemListView.setAdapter(itemAdapter);
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, final int position, long id) {
                // Saves by the aa text as displayed and the table name, not by position or row id.
                if (db.saveOneLiner(((TextView) itemClicked.findViewById(R.id.txtListAa)).getText().toString(), tableName)) {
                    Toast.makeText(NewOneLinerListActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed only here, because the adapter reads from the cursor for as long as the list is
        // shown.
        words.close();
        db.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
