/*
 * Reads the main-menu data from a second database that SQLiteAssetHelper opens from a bundled
 * asset. getTabsFromTable returns tab names from z_tab_info in tab_sort_order. getTopicsFromTable
 * returns a table's topics for one language, with the format, lister image and display mode the
 * topic list passes on. getImpNotes returns title, subtitle and link rows ordered by sort_order.
 * Each method returns a cursor moved to its first row, and the caller closes it.
 */
package com.rennelia.rrb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MainListDatabase extends SQLiteAssetHelper {

	// Database asset file name
	private static final String DATABASE_NAME = "img3_20.png";
	private static final int DATABASE_VERSION = 1;
	private String chosenLang;

	public MainListDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	public Cursor getImpNotes(String tableName) {

		tableName = "'" + tableName + "'";

		SQLiteDatabase db = getReadableDatabase();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		// The constant "0 _id" column supplies the _id that cursor adapters expect.
		String[] sqlSelect = { "0 _id", "title", "subtitle", "link" };

		qb.setTables(tableName);

		Cursor c = qb.query(db, sqlSelect, null, null, null, null, "sort_order");
		c.moveToFirst();

		return c;

	}

	public Cursor getTabsFromTable() {

		SQLiteDatabase db = getReadableDatabase();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		String[] sqlSelect = {"0 _id", "tabs"};

		qb.setTables("z_tab_info");

		Cursor c;

		c = qb.query(db, sqlSelect, null, null, null, null, "tab_sort_order");
		c.moveToFirst();
		return c;
	}

	public Cursor getTopicsFromTable(String tableName, String lang) {

		tableName = "'" + tableName + "'";

		SQLiteDatabase db = getReadableDatabase();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		String[] sqlSelect = { "0 _id", "topic", "subtopic", "format", "type",
				"noOfTests", "lang", "lister_image", "show_as_html" };

		qb.setTables(tableName);
		Cursor c = null;
		// lang is bound as a query parameter, and the two branches differ only in the value they
		// bind.
		if (lang.equals("English")) {
			c = qb.query(db, sqlSelect, "lang = ?",
					new String[] { "English" }, null, null,
					"sort_order ASC");
		} else if (lang.equals("Hindi")) {
			c = qb.query(db, sqlSelect, "lang = ?",
					new String[] { "Hindi" }, null, null,
					"sort_order ASC");
		}
		c.moveToFirst();

		return c;

	}

} // Database Class
