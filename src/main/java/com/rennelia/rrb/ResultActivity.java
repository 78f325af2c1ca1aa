/*
 * Shows the result of one test. It first counts the questions whose chosen answer equals the right
 * one. It then lists each question with the chosen option, the right option and the explanation.
 * Both come from QuizDatabase cursors for the tableName and testNo extras. The question, option
 * and explanation columns are Base64 text that decode turns into plain text through Utils.
 */
package com.rennelia.rrb;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * The score of one test and each question with the chosen answer, the right one and the
 * explanation.
 */
public class ResultActivity extends AppCompatActivity {

    /**
     * Option columns in answer order: answer 1 reads aa, 2 reads bb, and so on up to 4.
     */
    private static final String[] OPTIONS = {"aa", "bb", "cc", "dd"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_activity);

        String tableName = getIntent().getStringExtra("tableName");
        String testNo = getIntent().getStringExtra("testNo");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(tableName + " Test " + testNo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        QuizDatabase quizDatabase = new QuizDatabase(this);

        Cursor answers = quizDatabase.getCorrectCount(tableName, testNo);
        int chosenColumn = answers.getColumnIndex("chosenAns");
        int correct = 0;
        for (answers.moveToFirst(); !answers.isAfterLast(); answers.moveToNext()) {
            // An unanswered question counts as wrong but still counts in the total. For example,
            // chosen 2 with ans 2, chosen 3 with ans 1, and one unanswered give "Score: 1 / 3".
            if (!answers.isNull(chosenColumn)
                    && answers.getInt(chosenColumn) == answers.getInt(answers.getColumnIndex("ans"))) {
                correct++;
            }
        }
        ((TextView) findViewById(R.id.txtScore)).setText("Score: " + correct + " / " + answers.getCount());
        answers.close();

        Cursor result = quizDatabase.getResultCheck(tableName, testNo);
        ArrayList<String> rows = new ArrayList<>();
        for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
            String chosen = result.isNull(result.getColumnIndex("chosenAns")) ? "Not answered"
                    : option(result, result.getInt(result.getColumnIndex("chosenAns")));
            rows.add("Q:" + result.getString(result.getColumnIndex("que_id")) + ". "
                    + decode(result, "que")
                    + "\nYour answer: " + chosen
                    + "\nRight answer: " + option(result, result.getInt(result.getColumnIndex("ans")))
                    + "\nExplanation: " + decode(result, "exp"));
        }
        result.close();
        quizDatabase.close();

        ListView resultList = findViewById(R.id.itemList);
        resultList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * The answer number is 1-based and must be from 1 to 4, or the array index is out of range.
     */
    private static String option(Cursor cursor, int answer) {
        return decode(cursor, OPTIONS[answer - 1]);
    }

    /**
     * Reads the column as a Base64 string, decodes it to UTF-8 text, then turns the HTML into
     * plain text.
     */
    private static String decode(Cursor cursor, String column) {
        return Utils.fromHtml(Utils.base64toString(cursor.getString(cursor.getColumnIndex(column)))).toString();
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
