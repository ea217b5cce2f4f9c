/*
 * Stores search strings in the SQLite table searchHistory, which has one content column, using
 * BaseDao's database helpers. insertBean, queryAll and deleteAll each open the database, run one
 * statement and close it again. The remaining overrides do no database work.
 */
package com.belrotro.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belrotro.base.BaseDao;
import com.belrotro.bean.SearchBean;
import com.belrotro.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHisDao extends BaseDao<SearchBean> {
	public final static String TABLE_NAME = "searchHistory";

	public final static String COLUMN_CONTENT = "content";


	public SearchHisDao(Context context) {
		super(context);
	}

	@Override
	public Long insertBean(SearchBean bean) {
		if (bean == null) {
			LogUtils.logError("SearchHistoryBean is null");
		}
		// db is a BaseDao field that is reassigned on each call and released by closeDb.
		db = getWritaDb();
		ContentValues values = new ContentValues();
		values.put(COLUMN_CONTENT, bean.getContent());
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		long id = db.insert(TABLE_NAME, null, values);
		closeDb();
		return id;
	}

	@Override
	public void deleteBean(SearchBean bean) {
		
		
	}

	@Override
	public SearchBean query(SearchBean bean) {
		return bean;
	}

	@Override
	public void upData(SearchBean bean) {		
		
	}

	@Override
	public List<SearchBean> queryAll() {
		SearchBean bean = null;
		db = getReadDb();
		List<SearchBean> list = null;
		String[] columns = new String[] { COLUMN_CONTENT };
		// There is no selection or ordering, so every row comes back in whatever order SQLite
		// returns.
		Cursor c = db.query(TABLE_NAME, columns, null, null, null,
				null, null);
		// An empty table leaves list null, so callers receive null instead of an empty list.
		if (c.moveToFirst()) {
			list = new ArrayList<SearchBean>();
			do {
				String content = c.getString(c.getColumnIndex(COLUMN_CONTENT));
				bean = new SearchBean(content);
				list.add(bean);
			} while (c.moveToNext());
			// Both branches close the cursor and then the database.
			c.close();
			closeDb();
		} else {
			c.close();
			closeDb();
		}
		return list;
	}

	@Override
	public int deleteAll() {
		db = getWritaDb();
		// A null where clause deletes every row, and the number of rows removed is returned.
		int count = db.delete(TABLE_NAME, null, null);
		closeDb();
		return count;
	}
	
	
}
