/*
 * Robolectric tests of the quiz path for one subject. They cover the tests list made from its " Z"
 * table, the quiz screen marking and saving answers, and submit and the countdown leading to
 * ResultActivity. They also check that the QuizDatabase calls keep to one test number. Screens are
 * opened through Screens helpers, and the database is checked afterwards through fresh
 * QuizDatabase objects.
 */
package com.rennelia.rrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private static final String SUBJECT = "Railway GK";

    private static String row(ListView list, int row) {
        return ((TextView) list.getChildAt(row)).getText().toString();
    }

    private static QuizTestListActivity testList(MainActivity main) throws Exception {
        return Screens.open(Screens.tapTopic(main, "Quiz", SUBJECT));
    }

    /**
     * Taps a row of the tests list and returns the intent it started.
     */
    private static Intent startTest(QuizTestListActivity list, int row) {
        shadowOf((ListView) list.findViewById(R.id.itemList)).performItemClick(row);
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Returns the page on screen, from the fragment that the pager's adapter holds for the current
     * item.
     */
    private static View page(QuizActivity quiz) {
        ViewPager pager = quiz.findViewById(R.id.quizPager);
        return ((QuizFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /**
     * Options are expected to have a plain colour background, so the cast to ColorDrawable holds.
     */
    private static int colour(View page, int option) {
        return ((ColorDrawable) page.findViewById(option).getBackground()).getColor();
    }

    @Test
    public void theTestListIsMadeOnceAndATapStartsThatTest() throws Exception {
        MainActivity main = Screens.startMain();
        Intent intent = Screens.tapTopic(main, "Quiz", SUBJECT);
        assertEquals(QuizTestListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SUBJECT, intent.getStringExtra("tableName"));
        assertEquals("Quiz", intent.getStringExtra("selectedTab"));
        // A second tap must not add tests: the Z table still has 2 rows.
        Screens.tapTopic(main, "Quiz", SUBJECT);
        assertEquals(2, new QuizDatabase(main).getAllTestFromTable(SUBJECT + " Z").getCount());

        QuizTestListActivity list = Screens.open(intent);
        ListView tests = list.findViewById(R.id.itemList);
        assertEquals(2, tests.getCount());
        // Marks of -1 show as not taken.
        assertEquals("Test 2\nQuestions: 20\nNot taken yet", row(tests, 1));
        Intent test = startTest(list, 1);
        assertEquals(QuizActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(SUBJECT, test.getStringExtra("tableName"));
        assertEquals("2", test.getStringExtra("testNo"));
        assertEquals("20", test.getStringExtra("numberOfQues"));
    }

    @Test
    public void answersAreMarkedAndSavedAndSubmitShowsTheResult() throws Exception {
        MainActivity main = Screens.startMain();
        // Built through a controller so the same list can be paused and resumed later in this
        // test.
        ActivityController<QuizTestListActivity> listScreen = Robolectric.buildActivity(
                QuizTestListActivity.class, Screens.tapTopic(main, "Quiz", SUBJECT)).setup();
        QuizTestListActivity list = listScreen.get();
        QuizActivity quiz = Screens.open(startTest(list, 0));
        int red = main.getColor(android.R.color.holo_red_light);
        int green = main.getColor(android.R.color.holo_green_light);

        View first = page(quiz);
        assertEquals("Q:1. भारत में पहली यात्री ट्रेन किस वर्ष चली?", ((TextView) first.findViewById(R.id.txtQue)).getText().toString());
        assertEquals(SUBJECT + " Test 1", ((TextView) first.findViewById(R.id.txtDirection)).getText().toString());
        // b is the right answer to Q1, so it turns green, the explanation appears and the other
        // options are disabled.
        first.findViewById(R.id.option_b).performClick();
        assertEquals(green, colour(first, R.id.option_b));
        TextView explanation = first.findViewById(R.id.txtExp);
        assertEquals(View.VISIBLE, explanation.getVisibility());
        assertEquals("Explanation: \nपहली ट्रेन 16 अप्रैल 1853 को मुंबई से ठाणे चली।", explanation.getText().toString());
        assertFalse(first.findViewById(R.id.option_a).isEnabled());

        first.findViewById(R.id.btnNext).performClick();
        View second = page(quiz);
        assertEquals("Q:2. भारतीय रेलवे किस मंत्रालय के अधीन है?", ((TextView) second.findViewById(R.id.txtQue)).getText().toString());
        // A wrong choice turns red, and the right option, a, is shown green.
        second.findViewById(R.id.option_c).performClick();
        assertEquals(red, colour(second, R.id.option_c));
        assertEquals(green, colour(second, R.id.option_a));
        second.findViewById(R.id.btnPrev).performClick();
        // Going back gives the same page view, so the first page was kept, not rebuilt.
        assertEquals(first, page(quiz));

        // Answers are stored as option numbers as soon as they are tapped: 2 for b, 3 for c, and
        // null for the untouched third question. The cursor is read without moveToFirst, so it
        // must start on its first row.
        Cursor answers = new QuizDatabase(main).getResultCheck(SUBJECT, "1");
        assertEquals(2, answers.getInt(answers.getColumnIndex("chosenAns")));
        answers.moveToNext();
        assertEquals(3, answers.getInt(answers.getColumnIndex("chosenAns")));
        answers.moveToNext();
        assertTrue(answers.isNull(answers.getColumnIndex("chosenAns")));

        quiz.findViewById(R.id.btn_submit_toolbar).performClick();
        assertTrue(quiz.isFinishing());
        ResultActivity result = Screens.open(shadowOf(quiz).getNextStartedActivity());
        // One right answer out of three questions; the unanswered one still counts in the total.
        assertEquals("Score: 1 / 3", ((TextView) result.findViewById(R.id.txtScore)).getText().toString());
        ListView rows = result.findViewById(R.id.itemList);
        assertEquals(3, rows.getCount());
        assertEquals("Q:2. भारतीय रेलवे किस मंत्रालय के अधीन है?\nYour answer: वित्त मंत्रालय\nRight answer: रेल मंत्रालय"
                + "\nExplanation: भारतीय रेलवे रेल मंत्रालय के अधीन है।", row(rows, 1));
        assertTrue(row(rows, 2).contains("\nYour answer: Not answered\nRight answer: Hydrogen\n"));

        // Cycling the list through to resume runs onResume, which rereads the tests, so test 1 now
        // shows the saved marks.
        listScreen.pause().stop().restart().start().resume();
        Screens.idle();
        assertEquals("Test 1\nQuestions: 20\nMarks: 1", row(list.findViewById(R.id.itemList), 0));
    }

    @Test
    public void timeRunningOutSubmitsButNotAfterLeavingByUp() throws Exception {
        QuizTestListActivity list = testList(Screens.startMain());
        Intent test = startTest(list, 0);

        QuizActivity timedOut = Screens.open(test);
        // Ten minutes are enough for the countdown to submit on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(ResultActivity.class.getName(), shadowOf(timedOut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(timedOut.isFinishing());

        QuizActivity left = Screens.open(test);
        shadowOf(left).clickMenuItem(android.R.id.home);
        assertTrue(left.isFinishing());
        // After leaving by Up, no result is started, even past the time limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertNull(shadowOf(left).getNextStartedActivity());

        // turning the phone makes a new quiz screen; only its own countdown submits
        ActivityController<QuizActivity> turned = Robolectric.buildActivity(QuizActivity.class, test).setup();
        // The screen is recreated after 5 minutes. At 11 minutes from the first start, past the 10
        // that were enough above, nothing is started. Four more minutes bring the new screen to 10
        // minutes of its own, and it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertNull(shadowOf(turned.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(turned.get().isFinishing());
    }

    @Test
    public void databaseCallsKeepToTheGivenTest() {
        QuizDatabase db = new QuizDatabase(RuntimeEnvironment.getApplication());
        // Two tests for the subject; each call below touches only one test.
        db.createZTable(SUBJECT, 2);
        db.saveChosenAns(1, 4, SUBJECT);
        db.setChosenNull(SUBJECT, "2");
        // After saveChosenAns, the first row of test 1 holds 4 at column 6, and setChosenNull on
        // test 2 did not clear it. These cursors are read without moveToFirst.
        assertEquals(4, db.getResultCheck(SUBJECT, "1").getInt(6));
        assertTrue(db.getResultCheck(SUBJECT, "2").isNull(6));

        // Marks go only to test 2's row; test 1 keeps -1.
        db.saveMarks(3, "2", SUBJECT);
        Cursor tests = db.getAllTestFromTable(SUBJECT + " Z");
        assertEquals("-1", tests.getString(tests.getColumnIndex("marks")));
        tests.moveToNext();
        assertEquals("3", tests.getString(tests.getColumnIndex("marks")));

        Cursor count = db.getCorrectCount(SUBJECT, "2");
        assertEquals(3, count.getCount());
        Cursor result = db.getResultCheck(SUBJECT, "2");
        // Rows come in question order, que_id 1 to 3.
        for (int queId = 1; queId <= 3; queId++, result.moveToNext()) {
            assertEquals(queId, result.getInt(result.getColumnIndex("que_id")));
        }
        result.moveToFirst();
        // The que column is Base64 and decodes to the question text.
        assertEquals("The chemical formula of water is:", Utils.base64toString(result.getString(result.getColumnIndex("que"))));
    }
}
