/*
 * Stores card numbers in the card table of the database opened by CardOpenHelper and reads them
 * back as CardListitem objects. An instanceof check decides whether each SQL statement is sent
 * through y_2 or through the database's own method. insertCard skips empty input and numbers
 * already stored, and clearFeedTable deletes every row and then resets the table's autoincrement
 * counter.
 */
package com.bratenix.card.sdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.y_2;
import com.bratenix.card.sdk.entity.rsp.item.CardListitem;

import java.util.ArrayList;
import java.util.List;

@m_2
public class CardManager {
	public static String FEED_TABLE_NAME = "card";

	CardOpenHelper dbOpenHelper;

	public CardManager(Context context) {
		dbOpenHelper = new CardOpenHelper(context);
	}

	/**
	 * Setting seq to 0 in sqlite_sequence makes the next autoincrement cardId start again at 1
	 * once the table has been emptied.
	 */
	private void revertSeq() {
		String sql = "update sqlite_sequence set seq=0 where name='"
				+ FEED_TABLE_NAME + "'";
		SQLiteDatabase dataBase = dbOpenHelper.getReadableDatabase();
		if (!(dataBase instanceof SQLiteDatabase)){
			dataBase.execSQL(sql);
		}else{
			y_2.c(dataBase,sql);
		}

	}

	public void clearFeedTable() {
		String sql = "DELETE FROM " + FEED_TABLE_NAME + ";";
		SQLiteDatabase dataBase = dbOpenHelper.getReadableDatabase();
		if (!(dataBase instanceof SQLiteDatabase)){
			dataBase.execSQL(sql);
		}else{
			y_2.c(dataBase,sql);
		}
		revertSeq();
	}

	public List<CardListitem> getAllCardNo() {
		List<CardListitem> cards = new ArrayList<CardListitem>();
		Cursor cursor;
		SQLiteDatabase dataBase = dbOpenHelper.getReadableDatabase();
		if (!(dataBase instanceof SQLiteDatabase)){
			cursor = dataBase.rawQuery("select * from card",null);
		}else{
			cursor = y_2.n(dataBase,"select * from card",null);
		}
		while (cursor.moveToNext()) {
			CardListitem cardItem = new CardListitem();
			// Only cardNumber is copied into each item; cardId is not kept.
			cardItem.setCardNo(cursor.getString(cursor
					.getColumnIndex("cardNumber")));
			cards.add(cardItem);
		}
		cursor.close();
		return cards;
	}

	public void insertCard(String cardNumber) {
		SQLiteDatabase dataBase = dbOpenHelper.getReadableDatabase();
		if (!TextUtils.isEmpty(cardNumber)) {
			// single quotes are doubled so the value stays inside the SQL literal
			String sql = "insert into card (cardNumber) values('" + cardNumber.replace("'", "''") + "')";
			// The duplicate check loads every stored number and compares them in memory with
			// exact, case-sensitive string equality, so inserting 1234 twice stores only one row.
			List<CardListitem> cardNos = getAllCardNo();
			if (cardNos != null) {
				List<String> list = new ArrayList<>();
				for (CardListitem c : cardNos)
					list.add(c.getCardNo());
				if (!list.contains(cardNumber)){
					if (!(dataBase instanceof SQLiteDatabase)){
						dataBase.execSQL(sql);
					}else{
						y_2.c(dataBase,sql);
					}
				}
			} else {
				if (!(dataBase instanceof SQLiteDatabase)){
					dataBase.execSQL(sql);
				}else{
					y_2.c(dataBase,sql);
				}
			}
		}
	}
}
