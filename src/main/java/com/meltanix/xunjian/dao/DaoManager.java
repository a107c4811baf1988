package com.meltanix.xunjian.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

public class DaoManager {
    private static DaoManager mDaoManager; //创建DaoManager 单例
    public static final boolean ENCRYPTED = true;//是否加密
    private Context mContext;
    private Database mDb;


    public static DaoManager getIntance(){
        if(mDaoManager==null){
            mDaoManager=new DaoManager();
            return mDaoManager;
        }
        return mDaoManager;
    }
    /**
     * The database is opened once per application; each call builds a new session on it, so
     * sessions share no cached entities. DevOpenHelper drops every table when the schema version
     * changes.
     */
    public DaoSession getDaoSession(Context context){
        if (mDb == null || mContext != context.getApplicationContext()) {
            mContext = context.getApplicationContext();
            DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext,"XunJianDb");
            mDb =mHelper.getWritableDb();
        }
        return new DaoMaster(mDb).newSession();

    }

}
