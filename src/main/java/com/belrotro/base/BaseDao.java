/*
 * Generic base for data-access classes backed by SearchHistoryOpenHelper. Subclasses implement
 * single-row insert, delete, update and query, and may override the bulk methods. The helper is
 * created in the constructor and handed out as a readable or writable database. closeDb closes the
 * db field that subclasses keep, then the helper.
 */
package com.belrotro.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belrotro.database.SearchHistoryOpenHelper;

import java.util.List;

public abstract class BaseDao<T> {
    public SQLiteDatabase db;

    private Context context;

    public SearchHistoryOpenHelper sHelper;

    public BaseDao(Context context) {
        this.context = context;
        sHelper = new SearchHistoryOpenHelper(context);
    }

    /** 插入单挑数据 */
    public abstract Long insertBean(T bean);
    /** 插入多条数据 */
    public void insertAll(List<T> beans){};

    /** 删除单条数据*/
    public abstract void deleteBean( T bean);
    /** 删除所有*/
    public int deleteAll(){
        // The base version deletes nothing and returns -1.
        return -1;
    }

    /** 更新一条数据 */
    public abstract  void upData( T bean);
    /** 更新所有数据 */
    public  void upDataAll( List<T> beans ){
    }

    /** 查询单条数据 ，当然这里具体操作由子类自己去实现*/
    public abstract T query( T bean);
    /** 查询所有数据*/
    public List<T> queryAll(){
        // The base version returns null, so callers must handle null unless the subclass overrides
        // this.
        return null;
    }

    public void closeDb(){
        // Each part is null-checked, so calling closeDb when db was never set still closes the
        // helper.
        if(db!=null){db.close();}
        if(sHelper!=null){sHelper.close();}
    }

    //GET OR SET ...

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public SearchHistoryOpenHelper getsHelper() {
        return sHelper;
    }

    public void setsHelper(SearchHistoryOpenHelper sHelper) {
        this.sHelper = sHelper;
    }

    public SQLiteDatabase getReadDb(){
        // Returns null after setsHelper(null); otherwise returns the helper's readable database.
        return sHelper==null?null:sHelper.getReadableDatabase();
    }

    public SQLiteDatabase getWritaDb(){
        return sHelper==null?null:sHelper.getWritableDatabase();
    }
}
