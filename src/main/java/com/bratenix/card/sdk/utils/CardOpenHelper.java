/*
 * Creates and upgrades card_sdk.db, whose single card table holds an autoincrement cardId and a
 * cardNumber declared as varchar(20).
 */
package com.bratenix.card.sdk.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.y_2;

@m_2
public class CardOpenHelper extends SQLiteOpenHelper {
	private final String card_sql = "create table card"
			+ "(cardId integer primary key autoincrement,"
			+ "cardNumber varchar(20))";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored older version.
	 */
	private final static int version = 2;

	public CardOpenHelper(Context context) {
        super(context, "card_sdk.db", null, version);
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (!(db instanceof SQLiteDatabase)){
			db.execSQL(card_sql);
		}else{
			y_2.c(db,card_sql);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A database at version 1 gains the card table on upgrade; any other old version runs
		// nothing here.
		switch (oldVersion) {
		case 1:
			if (!(db instanceof SQLiteDatabase)){
				db.execSQL(card_sql);
			}else{
				y_2.c(db,card_sql);
			}
		}
	}
}
