/*
 * Runs one timed test. It reads the question table, test number and question count from the
 * launching intent, clears earlier chosen answers, loads the test's questions into a cursor and
 * pages through them with QuizPagerAdapter. Each QuizFragment page reports a pick through
 * pickedOption, which stores the answer for the current page and rewrites the running mark in the
 * database. A ten-minute CountDownTimer shows the time left in the toolbar and submits the test
 * when it ends. submitTest, also wired to the toolbar button, cancels the timer and hands the
 * table name and test number to ResultActivity.
 */
package com.rennelia.rrb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class QuizActivity extends AppCompatActivity {
    /**
     * Index of the page last selected in the pager. pickedOption turns it into a 1-based question
     * id, so page 0 saves to que_id 1.
     */
    int currentPosition = 0;
    /**
     * This is a static field. onCreate replaces it with the current test's cursor and onDestroy
     * closes it, so it is not usable after the activity is destroyed.
     */
    public static Cursor quizCursor;
    QuizPagerAdapter pagerAdapter;
    private int currentItemFromAdapter;
    private CountDownTimer countDownTimer;
    private static final String TIME_FORMAT = "%02d:%02d";
    private TextView customToolbarText;
    private ViewPager quizPager;
    private QuizDatabase quizDatabase;
    private String tableName;
    private String testNo;
    /**
     * Count of correct picks made in this activity instance. It starts at 0, only grows, and each
     * pick writes it as the test's mark.
     */
    private int correctCounter;
    private AdView mAdView = null;
    private String numberOfQues;
    private int selectedId = 0;
    private Button btnSubmitToolbar;


    /**
     * method to change viewpager fragment
     */
    public void changePagerFragment(String position) {

        // Moves one page forward or back from the pager's current item. Any other value leaves the
        // page as it is.
        currentItemFromAdapter = quizPager.getCurrentItem();

        if (position == "next") {
            quizPager.setCurrentItem(currentItemFromAdapter + 1);
        } else if (position == "previous") {
            quizPager.setCurrentItem(currentItemFromAdapter - 1);
        }

    }

    @Override
    public void onBackPressed() {
        // The timer is cancelled before leaving so its onFinish cannot submit the test after the
        // user has backed out.
        countDownTimer.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_activity);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        mAdView = findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The language defaults to Hindi when none has been stored, which selects the Hindi swipe
        // hint below.
        SharedPreferences sharedPref = getSharedPreferences("LANG_PREFERENCE", Context.MODE_PRIVATE);
        String language = sharedPref.getString("language", "Hindi");

        Toast toast;
        if (language.equals("Hindi")) {
            toast = Toast.makeText(this, "\u0905\u0917\u0932\u0947 \u092a\u094d\u0930\u0936\u094d\u0928 \u092a\u0930 \u091c\u093e\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0926\u093e\u090f\u0901 \u0938\u0930\u0915\u093e\u092f\u0947\u0902", Toast.LENGTH_LONG);
            Log.e("quizdev", language);
        } else {
            toast = Toast.makeText(this, "Swipe Right for Next Que", Toast.LENGTH_LONG);
        }
        // The toast's default view is restyled: its message is enlarged, white, bold and centred,
        // and the toast sits 170 pixels above the bottom edge.
        View view = toast.getView();
        TextView text = view.findViewById(android.R.id.message);
        text.setTextSize(20);
        text.setTextColor(Color.WHITE);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setGravity(Gravity.CENTER);

        toast.setGravity(Gravity.BOTTOM, 0, 170);

        // setBackground is only available from API level 16, so older devices get a plain red
        // background instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.border_toast_back));
        } else {
            view.setBackgroundColor(Color.RED);
        }

        toast.show();

        //get intent data
        Intent intent = getIntent();
        // These extras name the question table and the test within it. saveMarks later uses the
        // same pair to find the marks row in the table named by the subject followed by " Z".
        tableName = intent.getStringExtra("tableName");
        testNo = intent.getStringExtra("testNo");
        numberOfQues = intent.getStringExtra("numberOfQues");


        //set custom toolabr
        customToolbarText = findViewById(R.id.custom_toolbar_text);
        btnSubmitToolbar = findViewById(R.id.btn_submit_toolbar);

        btnSubmitToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizActivity.this.submitTest();

            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Enabling Up / Back navigation
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //countdown timer
        countDownTimer = new CountDownTimer(600000, 1000) {

            // The timer runs for 600000 ms and ticks every 1000 ms, which is ten minutes of
            // one-second updates. Each tick shows whole minutes and the leftover seconds: for
            // 125000 ms left, toMinutes gives 2 and 125 - 120 leaves 5, shown as 02:05.
            public void onTick(long millisUntilFinished) {
                customToolbarText.setText("" + String.format(Locale.ENGLISH, TIME_FORMAT,
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            public void onFinish() {
                // Running out of time submits the test the same way as the toolbar button does.
                QuizActivity.this.submitTest();
            }

        }.start();


        //instantiate database
        quizDatabase = new QuizDatabase(this);
        //clear chosenAns; if not done the fragment will open with previously saved answers.
        quizDatabase.setChosenNull(tableName, testNo);

        //initialize ViewPager
        quizPager = findViewById(R.id.quizPager);


        //quiz cursor object
        quizCursor = quizDatabase.getQuizCursor(tableName, testNo);
        // The adapter constructor then moves this cursor one row back. getItem later positions it
        // absolutely for each page, so pages do not depend on this step.
        quizCursor.moveToFirst();

        //set viewpager adapter
        pagerAdapter = new QuizPagerAdapter(getSupportFragmentManager(), quizCursor, tableName, testNo);


        //set viewpager viewpager adapter
        quizPager.setAdapter(pagerAdapter);
        // Passing true makes the pager draw its pages in reverse order while the cube transformer
        // animates them.
        quizPager.setPageTransformer(true, new CubeOutTransformer());


        //remember the current page while user swipes
        quizPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept so that a later pickedOption call saves the answer under the page now on
                // screen.
                currentPosition = position;
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Cancelling the timer here stops onFinish from starting ResultActivity after the activity
        // is gone.
        countDownTimer.cancel();
        super.onDestroy();
        // The pager's adapter reads this same cursor, so it is closed only when the activity is
        // destroyed.
        quizCursor.close();
        quizDatabase.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The toolbar's Up button takes the same path as Back, so it also cancels the
                // timer.
                onBackPressed();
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


    /**
     * saves the chosen answer to the database table
     */
    public void pickedOption(int chosenAns, boolean correct) {
        // The question id comes from the page, so page 4 saves to que_id 5. The update matches on
        // que_id alone.
        quizDatabase.saveChosenAns(currentPosition + 1, chosenAns, tableName);

        // A wrong pick leaves the count unchanged but still rewrites the stored mark with the
        // current count.
        if (correct) {
            correctCounter++;
        }
        quizDatabase.saveMarks(correctCounter, testNo, tableName);
    }

    public void saveResult() {

    }

    public void submitTest() {
        // The timer is cancelled first so a later onFinish cannot start a second ResultActivity.
        // finish removes this screen, so Back from the results does not return to the test.
        countDownTimer.cancel();
        Intent intent = new Intent(QuizActivity.this, ResultActivity.class);
        intent.putExtra("tableName", tableName);
        intent.putExtra("testNo", testNo);
        startActivity(intent);
        finish();
    }
}
