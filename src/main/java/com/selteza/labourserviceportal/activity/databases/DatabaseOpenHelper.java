/*
 * Opens LabourManager.sqlite at version 1 through SQLiteAssetHelper, which provides a database
 * packaged in the app's assets instead of building its tables in code.
 */
package com.selteza.labourserviceportal.activity.databases;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "LabourManager.sqlite";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
