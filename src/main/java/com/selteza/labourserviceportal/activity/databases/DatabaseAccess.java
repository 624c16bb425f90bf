/*
 * Reads district rows from the SQLite database shipped with the app, through one shared instance.
 * Callers get that instance with getInstance, call open to obtain a writable database, read the
 * rows with getDistricts, and then call close; getDistricts needs open to have run first.
 */
package com.selteza.labourserviceportal.activity.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selteza.labourserviceportal.activity.helper.District;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private static DatabaseAccess instance;

    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Creates the instance on the first call only; later calls ignore the context they pass and
     * return the same object.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        this.database = openHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            this.database.close();
        }
    }

    public DatabaseAccess() {
    }

    public List<District> getDistricts() {
        List<District> districts = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT District_Name, District_Code FROM District", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            District district = new District();
            // Column 1 is District_Code and column 0 is District_Name, matching the order of the
            // columns in the SELECT above.
            district.setDid(cursor.getInt(1));
            district.setdName(cursor.getString(0));
            districts.add(district);
            cursor.moveToNext();
        }
        cursor.close();
        return districts;
    }

}
