/*
 * Shows one subject's tests and starts QuizActivity for the tapped one, passing its test number
 * and question count. The tests come from the table named by the tableName extra plus " Z". The
 * list is rebuilt in onResume from a fresh cursor, and that cursor stays open in a field for the
 * click handler. The cursor and database are closed in onDestroy.
 */
package com.rennelia.rrb;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * Lists the tests of one subject from its "<subject> Z" table, with their marks.
 */
public class QuizTestListActivity extends AppCompatActivity {

    private QuizDatabase quizDatabase;
    private Cursor tests;
    private ListView testList;
    private String tableName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_test_list_activity);

        // The subject's name serves as the title and as the table passed on to QuizActivity; with
        // " Z" appended, it names the tests table.
        tableName = getIntent().getStringExtra("tableName");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(tableName);
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("selectedTab"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        quizDatabase = new QuizDatabase(this);
        testList = findViewById(R.id.itemList);
        testList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows were added in cursor order in onResume, so the clicked position is also the
                // cursor row; the cursor must still be open here.
                tests.moveToPosition(position);
                Intent intent = new Intent(QuizTestListActivity.this, QuizActivity.class);
                intent.putExtra("tableName", tableName);
                intent.putExtra("testNo", tests.getString(tests.getColumnIndex("tst_no")));
                intent.putExtra("numberOfQues", tests.getString(tests.getColumnIndex("no_of_ques")));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read anew each time, so that a finished test shows its marks.
        if (tests != null) {
            tests.close();
        }
        tests = quizDatabase.getAllTestFromTable(tableName + " Z");
        ArrayList<String> rows = new ArrayList<>();
        for (tests.moveToFirst(); !tests.isAfterLast(); tests.moveToNext()) {
            // A marks value of "-1" means not taken. For example, tst_no 2, no_of_ques 20 and
            // marks -1 give "Test 2\nQuestions: 20\nNot taken yet".
            String marks = tests.getString(tests.getColumnIndex("marks"));
            rows.add("Test " + tests.getString(tests.getColumnIndex("tst_no"))
                    + "\nQuestions: " + tests.getString(tests.getColumnIndex("no_of_ques"))
                    + "\n" + (marks.equals("-1") ? "Not taken yet" : "Marks: " + marks));
        }
        testList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tests != null) {
            tests.close();
        }
        // The database is closed only once the screen is gone, since onResume queries it each
        // time.
        quizDatabase.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
