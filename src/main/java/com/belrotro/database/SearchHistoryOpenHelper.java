/*
 * Creates the SQLite database named belrotro at schema version 1 with one searchHistory table;
 * onUpgrade has no steps, so a version change alters nothing.
 */
package com.belrotro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Description:搜索历史表
 */
public class SearchHistoryOpenHelper extends SQLiteOpenHelper {
    public SearchHistoryOpenHelper(Context context) {
        super(context,"belrotro",null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; _id numbers rows automatically and
        // content holds each entry's text.
        db.execSQL("create table searchHistory(_id integer primary key autoincrement," +
                "content char(20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
