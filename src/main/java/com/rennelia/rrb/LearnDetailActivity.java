/*
 * Shows the rows of one table as swipeable pages. The launching intent supplies the table name,
 * display mode and start position. LearnDatabase.getOneParticularItemWithDetails loads every row,
 * and LearnDetailAdapter builds a LearnDetailFragment for each row on demand, reading straight
 * from the cursor. A banner ad and a language-dependent hint toast are set up first. The ad
 * follows onPause, onResume and onDestroy, and onDestroy closes the cursor and the database.
 */
package com.rennelia.rrb;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class LearnDetailActivity extends AppCompatActivity{

    private LearnDatabase db;
    /**
     * Static, so every instance of this activity shares this cursor and table name, and the most
     * recent onCreate overwrites them.
     */
    private static Cursor words;
    private static String tableName;

    /**
     * Row index in the full, non-DISTINCT table that the pager opens on.
     */
    private int position;

    LearnDetailAdapter pagerAdapter;
    String showAsHtml;

    Toast toast;

    private AdView mAdView = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_detail_activity);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // When no language is stored the default is "Hindi". Any other stored value shows the
        // English hint instead of the Unicode-escaped message.
        SharedPreferences preferences = this.getSharedPreferences("LANG_PREFERENCE", MODE_PRIVATE);
        String chosenLang = preferences.getString("language", "Hindi");

        String message;
        if(chosenLang.equals("Hindi"))  message = "\u0905\u0917\u0932\u0947 \u091f\u0949\u092a\u093f\u0915 \u092a\u0930 \u091c\u093e\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0926\u093e\u090f\u0901 \u0938\u0930\u0915\u093e\u092f\u0947\u0902";
        else    message = "Swipe Right for\nNext Topic";

        toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        View toastView = toast.getView();
        TextView text = toastView.findViewById(android.R.id.message);
        text.setTextSize(20);
        text.setTextColor(Color.WHITE);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setGravity(Gravity.CENTER);
        // Anchored to the bottom edge and lifted 170 pixels.
        toast.setGravity(Gravity.BOTTOM, 0, 170);
        // View.setBackground only exists from API 16, so older devices get a plain red background
        // instead of the drawable.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            //Do something for API Level 16+ devices
            toastView.setBackground(ContextCompat.getDrawable(this, R.drawable.border_toast_back));
        }else{
            toastView.setBackgroundColor(Color.RED);
        }
        toast.show();

        // Getting the intents passed to this activity
        Intent intent = getIntent();
        // The same string is both the table queried and the toolbar title.
        tableName = intent.getStringExtra("tableName");

        showAsHtml = intent.getStringExtra("show_as_html");
        // Defaults to 0, the first row, when the extra is absent.
        position = intent.getIntExtra("position", 0);

        // Toolbar setting
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(tableName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Find the view pager that will allow the user to swipe between fragments
        ViewPager vpPager = findViewById(R.id.vpPager);

        // Database calls
        db = new LearnDatabase(this);

        // Get all rows of the chosen table
        words = db.getOneParticularItemWithDetails(tableName);
        words.moveToPosition(position);

        // Instantiate a ViewPager and a PagerAdapter
        pagerAdapter = new LearnDetailAdapter(getSupportFragmentManager(), words, showAsHtml);
        // The adapter takes its page count from the cursor now, and each later getItem call reads
        // the cursor again, so the cursor must stay open while the pager lives.
        vpPager.setAdapter(pagerAdapter);
        

        // true draws pages in reverse order, which the cube transition relies on to overlap pages
        // correctly.
        vpPager.setPageTransformer(true, new CubeOutTransformer());

        // Must follow setAdapter so the page exists to select. Without this call the pager starts
        // at page 0 whatever position was passed.
        vpPager.setCurrentItem(position);

        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // The cursor is closed only here because the adapter keeps building fragments from it
        // until the activity is destroyed.
        words.close();
        db.close();
    }

    /**
     * Home/Up acts as Back and returns to the activity that launched this one.
     */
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
        // Cancelling here stops the long-duration hint from staying on screen after the user
        // leaves this activity.
        if(toast != null){
            toast.cancel();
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
