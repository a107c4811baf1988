package com.meltanix.xunjian.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

public class DaoManager {
    private static DaoManager mDaoManager; //创建DaoManager 单例
    public static final boolean ENCRYPTED = true;//是否加密


    public static DaoManager getIntance(){
        if(mDaoManager==null){
            mDaoManager=new DaoManager();
            return mDaoManager;
        }
        return mDaoManager;
    }
    /**
     * Each call builds a new helper and a new session, so sessions share no cached entities.
     * DevOpenHelper drops every table when the schema version changes.
     */
    public DaoSession getDaoSession(Context context){
        DaoSession mDaoSession;
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context,"XunJianDb");
        Database db =mHelper.getWritableDb();
        mDaoSession=new DaoMaster(db).newSession();
        return mDaoSession;

    }

}
