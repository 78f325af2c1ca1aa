/*
 * Turns each row of a question cursor into a QuizFragment page for a ViewPager. The page count is
 * the cursor's row count, read once in the constructor. getItem moves the shared cursor to the
 * page's row, reads the question columns and passes them to QuizFragment.newInstance, together
 * with a heading built from the subject name and test number. Because the cursor is shared, its
 * position changes every time a page is built.
 */
package com.rennelia.rrb;

import android.database.Cursor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class QuizPagerAdapter extends FragmentStatePagerAdapter {
    private final Cursor cursor;
    private int NUM_ITEMS;
    private Cursor tempCursor;
    String subjectName, testNumber;
    String optionAText, optionBText, explanationText, optionCText, optionDText, questionText;
    int correctAnswer, questionId;


    public QuizPagerAdapter(FragmentManager fm, Cursor c, String subjectName, String testNumber) {
        super(fm);
        this.subjectName = subjectName;
        this.testNumber = testNumber;
        cursor = c;
        this.tempCursor = c;
        // This steps the cursor back from the row it was given, but getItem moves to an absolute
        // position, so page contents do not depend on it.
        cursor.moveToPrevious();
        NUM_ITEMS = cursor.getCount();
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // Page position maps directly to cursor row, so page 0 reads row 0. The fields below are
        // overwritten on each call and hold only the most recently built page.
        cursor.moveToPosition(position);
        //get que, a, b, c, d, Ans and tableName
        questionText = cursor.getString(cursor.getColumnIndex("que"));
        correctAnswer = cursor.getInt(cursor.getColumnIndex("ans"));
        optionAText = cursor.getString(cursor.getColumnIndex("aa"));
        optionBText = cursor.getString(cursor.getColumnIndex("bb"));
        optionCText = cursor.getString(cursor.getColumnIndex("cc"));
        optionDText = cursor.getString(cursor.getColumnIndex("dd"));
        explanationText = cursor.getString(cursor.getColumnIndex("exp"));
        questionId = cursor.getInt(cursor.getColumnIndex("que_id"));

        // For subject "Physics" and test "3", the heading reads "Physics Test 3".
        return QuizFragment.newInstance(questionText, correctAnswer, explanationText, optionAText, optionBText, optionCText, optionDText, questionId, subjectName + " Test " + testNumber);
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are zero-based, so the first page is titled "Page 0".
        return "Page " + position;
    }


}
