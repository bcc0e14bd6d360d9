/*
 * Stores image favourite rows in the SQLite table imagefav, whose Id, fav and imageurl columns are
 * named by the fields below. Reads and writes go through a writable database from SqlHelper.
 * DbOpen must run before any other method, because it creates the helper and the database handle
 * that every query, insert, update and delete uses. DbClose closes the helper afterwards.
 * DbLoadData returns every row as SqlData, while DbViewData, DbEdit and Delete each pick rows with
 * a where clause that matches Id to the int argument.
 */
package com.ixdator.fatimabalhaddad.FashionFigures.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SqlDB {
    private final Context mContext;
    private String mTableName = "imagefav";
    private String mColId = "Id";
    private String mcolfav = "fav";
    private String mcolimageurl = "imageurl";

    private SqlHelper mSqlHelper;
    private SQLiteDatabase mWritableDatabase;
    /**
     * The order here fixes cursor positions, so DbViewData reads fav at index 1 and imageurl at
     * index 2.
     */
    String[] Col = new String[]{mColId, mcolfav, mcolimageurl};

    ArrayList<SqlData> mList = new ArrayList<SqlData>();

    public SqlDB(Context context) {
        this.mContext = context;

    }

    public void DbOpen() {
        mSqlHelper = new SqlHelper(mContext);
        mWritableDatabase = mSqlHelper.getWritableDatabase();
    }

    public void DbClose() {
        mSqlHelper.close();
    }

    public ArrayList<SqlData> DbLoadData() {
        // A new list per call means a list returned earlier is not changed by a later load.
        mList = new ArrayList<SqlData>();
        Cursor mCursor = mWritableDatabase.query(mTableName, Col,
                null, null, null, null, null);
        int columnIndexId = mCursor.getColumnIndex(mColId);
        int columIndexfav = mCursor.getColumnIndex(mcolfav);
        int columIndeximageurl = mCursor.getColumnIndex(mcolimageurl);

        // On an empty table moveToFirst fails and isAfterLast is true at once, so the loop body
        // never runs and an empty list is returned.
        for (mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor.moveToNext()) {
            int Id = mCursor.getInt(columnIndexId);
            String fav = mCursor.getString(columIndexfav);
            String imageurl = mCursor.getString(columIndeximageurl);

            SqlData data = new SqlData(Id, fav, imageurl);
            mList.add(data);
        }
        mCursor.close();
        return mList;
    }

    public void DbAdd(int imagefavid, String imagefavfav, String imagefavimageurl) {
        ContentValues mContentValues = new ContentValues();
        mContentValues.put(mColId, imagefavid);
        mContentValues.put(mcolfav, imagefavfav);
        mContentValues.put(mcolimageurl, imagefavimageurl);
        mWritableDatabase.insert(mTableName, null, mContentValues);
    }

    public void Delete(int id) {
        mWritableDatabase.delete(mTableName, mColId + "=" + id, null);
    }

    public String[] DbViewData(int myId) {
        String[] ss = null;
        Cursor mCursor = mWritableDatabase.query(mTableName, Col, mColId + "=" + myId,
                null, null, null, null);
        // Returns null when no row has the given id
        if (mCursor != null && mCursor.moveToFirst()) {

            String fav = mCursor.getString(1);
            String imageurl = mCursor.getString(2);

            ss = new String[]{fav, imageurl};
        }
        if (mCursor != null) mCursor.close();
        return ss;
    }

    public void DbEdit(int id1, String editfav, String editimaeurl) {
        ContentValues mContentValues = new ContentValues();
        mContentValues.put(mcolfav, editfav);
        mContentValues.put(mcolimageurl, editimaeurl);
        // If no row has Id equal to id1, update changes nothing and no new row is added.
        mWritableDatabase.update(mTableName, mContentValues, mColId + "=" + id1, null);
    }
}
