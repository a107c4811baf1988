// 按 greenDAO 3.2.2 生成代码的形式手写，代替 greenDAO 生成器的输出。
package com.meltanix.xunjian.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * 数据库入口：登记全部 DAO，建表/删表，创建 DaoSession。
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to the open helper as the database version. Raising it makes DevOpenHelper drop and
     * recreate every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** 建全部表 */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // EXAMINE_LIST is the only table, so this adds one table.
        ExamineListDao.createTable(db, ifNotExists);
    }

    /** 删全部表 */
    public static void dropAllTables(Database db, boolean ifExists) {
        ExamineListDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw SQLiteDatabase in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registers the DAO, which builds its DaoConfig into daoConfigMap. Every session created
        // by newSession receives that map.
        registerDaoClass(ExamineListDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so within one session the same row is
        // returned as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** 首次打开数据库时建表 */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // No IF NOT EXISTS, because onCreate runs only on a database file that has no tables
            // yet.
            createAllTables(db, false);
        }
    }

    /** 版本号变化时删掉全部表再重建（旧数据不保留） */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + ", dropping all tables");
            // IF EXISTS lets the drop succeed even when a table is missing. All rows are lost
            // here.
            dropAllTables(db, true);
            // Rebuilds the tables on the now-empty schema.
            onCreate(db);
        }
    }

}
