/*
 * Runs queries and one update against a SQLite database that SQLiteAssetHelper opens from a file
 * bundled in the app's assets. Each query method wraps the table name in single quotes, builds the
 * query with SQLiteQueryBuilder, moves the returned cursor to its first row and leaves closing it
 * to the caller. A format code decides which columns are selected. saveOneLiner marks matching
 * rows as saved by their aa value.
 */
package com.rennelia.rrb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class LearnDatabase extends SQLiteAssetHelper {

	// Database asset file name
	private static final String DATABASE_NAME = "img1_20.png";
	private static final int DATABASE_VERSION = 1;
	private String tableName;
	private String selectedItem;
	private String format;

	public LearnDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		

	}

	/**
	 * The "0 _id" column gives every row a constant _id, which cursor adapters require. DISTINCT
	 * then drops rows that repeat the chosen columns; for format "a", table rows A, A, B come back
	 * as A, B. An unknown format leaves sqlSelect null, so all columns are selected.
	 */
	public Cursor getAllItemsFromTable(String tableName, String format) {

		SQLiteDatabase db = getReadableDatabase();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		this.tableName = tableName;
		this.format = format;

		String[] sqlSelect = null;
		
		switch (format) {
		case "a":
			sqlSelect = new String[] { "0 _id", "aa"};
			break;
		case "ab":
			sqlSelect = new String[] { "0 _id", "aa", "bb"};
			break;
		case "abcat":
			sqlSelect = new String[] { "0 _id", "cat" };
			break;
		}
		// The single quotes keep a table name that contains spaces parsed as one identifier.
		qb.setTables("'" + tableName + "'");
		qb.setDistinct(true);

		Cursor c = qb.query(db, sqlSelect, null, null, null, null, null);
		c.moveToFirst();

		return c;

	}

	/**
	 * Keeps only the rows whose cat equals selectedItem, which is bound as a parameter rather than
	 * pasted into the SQL. Only format "abcat" picks columns; any other format selects every
	 * column.
	 */
	public Cursor getAllItemsPerCategoryFromTable(String tableName,
			String selectedItem, String format) {

		SQLiteDatabase db = getReadableDatabase();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		this.tableName = tableName;
		this.selectedItem = selectedItem;
		this.format = format;

		String[] sqlSelect = null;
		String selection = "cat = ?";

		switch (format) {
		case "abcat":
			sqlSelect = new String[] { "0 _id", "aa", "bb", "saved"};
			break;
		}
		String[] selectionArgs = { selectedItem };
		qb.setTables("'" + tableName + "'");
		qb.setDistinct(true);

		Cursor c = qb.query(db, sqlSelect, selection, selectionArgs, null,
				null, null);
		c.moveToFirst();

		return c;

	}

	/**
	 * Returns every column of every row in table order, with no DISTINCT, so cursor positions
	 * match row positions. LearnDetailActivity pages through the cursor by these positions.
	 */
	public Cursor getOneParticularItemWithDetails(String tableName) {

		SQLiteDatabase db = getReadableDatabase();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		String[] sqlSelect = { "*" };
		qb.setTables("'" + tableName + "'");

		Cursor c = qb
				.query(db, sqlSelect, null, null, null, null,
						null);
		c.moveToFirst();

		return c;

	}

	/**
	 * Sets saved to "1" on every row whose aa equals aaContent. It returns true when at least one
	 * row changed and closes the writable handle before returning.
	 */
	public boolean saveOneLiner(String aaContent, String tableName){
	     boolean  itemSuccessfullySaved = false;
	     tableName = "'" + tableName + "'";
	     ContentValues args = new ContentValues();
	     args.put("saved","1");
	     SQLiteDatabase db = this.getWritableDatabase();
	     int rowsUpdated = db.update(tableName, args, "aa = ?", new String[]{aaContent});
	     if(rowsUpdated > 0){
	         itemSuccessfullySaved = true;
	     }
	     db.close();
	     return itemSuccessfullySaved;
	}

} // Database Class
