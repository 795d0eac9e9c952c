// Stand-in for the TingYun APM agent (not served): traced SQLite calls; they run on the database.
package com.networkbench.agent.impl.instrumentation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class y_2 {
    public static void c(SQLiteDatabase db, String sql) { db.execSQL(sql); }

    public static Cursor n(SQLiteDatabase db, String sql, String[] selectionArgs) { return db.rawQuery(sql, selectionArgs); }
}
