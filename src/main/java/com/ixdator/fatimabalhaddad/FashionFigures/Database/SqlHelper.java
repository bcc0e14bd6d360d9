package com.ixdator.fatimabalhaddad.FashionFigures.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the favourites database and creates its imagefav table. Id is not unique: SqlDB.Delete
 * removes every row with the given Id.
 */
public class SqlHelper extends SQLiteOpenHelper {

    public SqlHelper(Context context) {
        super(context, "imagefav.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE imagefav (Id INTEGER, fav TEXT, imageurl TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
