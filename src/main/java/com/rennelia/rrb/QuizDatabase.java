/*
 * Reads and writes a question bank shipped as an SQLite asset and opened through
 * SQLiteAssetHelper. Each subject has a question table named after the subject, whose rows carry a
 * test column, options aa to dd, the answer, an explanation, chosenAns and que_id. A companion
 * table named by the subject followed by " Z" holds one marks row per test. Table names are
 * wrapped in single quotes so names with spaces work, and every query method returns its cursor
 * already moved to the first row. The three update methods close the database after writing.
 */
package com.rennelia.rrb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class QuizDatabase extends SQLiteAssetHelper {

    /**
     * SQLiteAssetHelper uses this name both for the packaged database file and for its copy on the
     * device.
     */
    private static final String DATABASE_NAME = "img2_20.png";
    private static final int DATABASE_VERSION = 1;
    private String table;
    private String tableWhere;

    public QuizDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Creates the subject's " Z" marks table with one row per test, numbered 1 to noOfTest, each
     * holding 20 questions and marks -1. For noOfTest 3 it inserts rows 1, 2 and 3. The CREATE
     * runs on every pass, but only the first pass creates anything.
     */
    public void createZTable(String subjectName, int noOfTest) {

        SQLiteDatabase db = this.getWritableDatabase();

        String isTableExists = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";

        // Looks the table up by exact name in sqlite_master. Any row found means it exists, and
        // nothing is created or inserted.
        Cursor c = db.rawQuery(isTableExists, new String[]{subjectName + " Z"});

        if (c != null) {
            if (c.getCount() > 0) {
                c.close();
                return;
            } else {

                // When noOfTest is 0 or less, the loop does not run and no table is created.
                for (int i = 1; i <= noOfTest; i++) {
                    String createTableSql = "CREATE TABLE IF NOT EXISTS '" + subjectName + " Z' ( `tst_no` , `no_of_ques` , `marks` )";
                    String insertRowSql = "INSERT INTO '" + subjectName + " Z' (tst_no, no_of_ques, marks) VALUES ('" + i + "','20','-1');";


                    db.execSQL(createTableSql);
                    db.execSQL(insertRowSql);
                }

            }
            c.close();
        }
    }

    /**
     * get table records from database by using subjectName
     */
    public Cursor getQuizCursor(String subjectName, String testNo) {
        // Only rows whose test column equals testNo are returned, with no ordering requested.
        String whereCondition = "test = ?";

        String tableName = "'" + subjectName + "'";
        //Open a database for reading only.
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // "0 _id" adds a constant _id column of 0 to every row, so the cursor has an _id column.
        String[] sqlSelect = {"0 _id", "que", "aa", "bb", "cc", "dd", "ans", "exp", "test", "fav", "que_id"};

        qb.setTables(tableName);
        Cursor c = qb.query(db, sqlSelect, whereCondition, new String[]{testNo}, null, null, null);
        // If no rows match, moveToFirst returns false and the returned cursor is empty.
        c.moveToFirst();
        return c;

    }

    /**
     * Uses the same filter as getQuizCursor but adds chosenAns and orders rows by que_id, so
     * results follow question order.
     */
    public Cursor getResultCheck(String subjectName, String testNo) {
        String whereCondition = "test = ?";

        String tableName = "'" + subjectName + "'";
        //Open a database for reading only.
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "aa", "bb", "cc", "dd", "que", "chosenAns", "exp", "ans", "que_id"};

        qb.setTables(tableName);
        Cursor c = qb.query(db, sqlSelect, whereCondition, new String[]{testNo}, null, null, "que_id ASC");
        c.moveToFirst();
        return c;

    }

    /**
     * Same as getResultCheck, but without the explanation column.
     */
    public Cursor getSingleResultCheck(String subjectName, String testNo) {
        String whereCondition = "test = ?";

        String tableName = "'" + subjectName + "'";
        //Open a database for reading only.
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "aa", "bb", "cc", "dd", "que", "chosenAns", "ans", "que_id"};

        qb.setTables(tableName);
        Cursor c = qb.query(db, sqlSelect, whereCondition, new String[]{testNo}, null, null, "que_id ASC");
        c.moveToFirst();
        return c;

    }

    /**
     * Returns only the chosen and correct answer of each question in the test, ordered by que_id.
     */
    public Cursor getCorrectCount(String subjectName, String testNo) {
        String whereCondition = "test = ?";

        String tableName = "'" + subjectName + "'";
        //Open a database for reading only.
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "chosenAns", "ans"};

        qb.setTables(tableName);
        Cursor c = qb.query(db, sqlSelect, whereCondition, new String[]{testNo}, null, null, "que_id ASC");
        c.moveToFirst();
        return c;

    }

    /**
     * get all tests from the given table
     */
    public Cursor getAllTestFromTable(String tableName) {

        // Lists every row of the given table without a filter. The selected columns are the ones
        // createZTable creates.
        tableName = "'" + tableName + "'";
        //Open a database for reading only.
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "tst_no", "no_of_ques", "marks"};

        qb.setTables(tableName);
        Cursor c = qb.query(db, sqlSelect, null, null, null, null, null);
        c.moveToFirst();
        return c;
    }


    /**
     * Reports whether a table with exactly this name exists. A null cursor also yields false.
     */
    public boolean isTableExists(String subjectName) {

        String isTableExists = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(isTableExists, new String[]{subjectName});

        if (c != null) {
            int count = c.getCount();
            c.close();
            if (count > 0) {
                return true;
            }
        }
        return false;

    }

    /**
     * saves the chosen option from user to the table.
     */
    public boolean saveChosenAns(int queNo, int answer, String tableName) {
        // Quoted so that table names containing spaces are accepted by the update.
        tableName = "'" + tableName + "'";

        // Define 'where' part of query.
        String selection = "que_id = ?";
        // Specify arguments in placeholder order.
        String[] selectionArgs = {String.valueOf(queNo)};
        // Set up list of column/value sets
        ContentValues values = new ContentValues();
        values.put("chosenAns", answer);

        // Insert or update used method update
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns true when at least one row with that que_id was updated, and false for a que_id
        // missing from the table.
        boolean result = db.update(tableName, values, selection, selectionArgs) > 0;
        db.close();
        return result;
    }

    public boolean saveMarks(int marks, String test, String tableName) {
        // Writes to the companion marks table, named by the given name followed by " Z", in the
        // row whose tst_no equals test. If createZTable has not made that row, nothing changes and
        // false is returned.
        tableName = "'" + tableName + " Z'";

        // Define 'where' part of query.
        String selection = "tst_no = ?";
        // Specify arguments in placeholder order.
        String[] selectionArgs = {test};

        // Set up list of column/value sets
        ContentValues values = new ContentValues();
        values.put("marks", marks);

        // Insert or update used method update
        SQLiteDatabase db = this.getWritableDatabase();
        boolean result = db.update(tableName, values, selection, selectionArgs) > 0;
        db.close();
        return result;
    }

    public void setChosenNull(String tableName, String test) {

        ContentValues values = new ContentValues();
        String table = "'" + tableName + "'";
        String whereCondition = "test = ?";
        // Clears chosenAns for every question of this test by writing SQL NULL.
        values.putNull("chosenAns");
        SQLiteDatabase db = this.getWritableDatabase();


        db.update(table, values, whereCondition, new String[]{test});
        db.close();

    }


}
