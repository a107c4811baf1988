// 按 greenDAO 3.2.2 生成代码的形式手写，代替 greenDAO 生成器的输出。
package com.meltanix.xunjian.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * 表 "EXAMINE_LIST" 的 DAO
 */
public class ExamineListDao extends AbstractDao<ExamineList, Long> {

    public static final String TABLENAME = "EXAMINE_LIST";

    /** 各列，供 QueryBuilder 使用 */
    public static class Properties {
        /**
         * The arguments are the ordinal, type, field name, primary key flag and column name. Each
         * ordinal equals the cursor offset used by readEntity, and the bind index is the ordinal
         * plus 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CheckId = new Property(1, String.class, "checkId", false, "CHECK_ID");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Item = new Property(4, String.class, "item", false, "ITEM");
    }

    public ExamineListDao(DaoConfig config) {
        super(config);
    }

    public ExamineListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 建表 */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running the statement again on an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so it is the SQLite rowid. AUTOINCREMENT keeps ids of
        // deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAMINE_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHECK_ID\" TEXT," + // 1: checkId
                "\"CATEGORY\" TEXT," + // 2: category
                "\"TITLE\" TEXT," + // 3: title
                "\"ITEM\" TEXT);"); // 4: item
    }

    /** 删表 */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAMINE_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamineList entity) {
        // Clearing first means a null field is not bound at all and so is written as SQL NULL,
        // instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when the id is null, so SQLite assigns the next id on insert.
            stmt.bindLong(1, id);
        }

        String checkId = entity.getCheckId();
        if (checkId != null) {
            stmt.bindString(2, checkId);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String item = entity.getItem();
        if (item != null) {
            // Slot 5 is ITEM. Slot numbers follow the column order from createTable.
            stmt.bindString(5, item);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamineList entity) {
        // Same binding as the DatabaseStatement overload, for the raw SQLiteStatement path. The
        // two overloads must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String checkId = entity.getCheckId();
        if (checkId != null) {
            stmt.bindString(2, checkId);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String item = entity.getItem();
        if (item != null) {
            stmt.bindString(5, item);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset. A NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ExamineList readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Every NULL column becomes a null field, so a row with
        // only an id yields an entity with four null strings.
        ExamineList entity = new ExamineList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // checkId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // item
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExamineList entity, int offset) {
        // Overwrites an existing entity in place, which refreshes a cached object without
        // allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCheckId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItem(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ExamineList entity, long rowId) {
        // The new rowid is written back into the entity. Because _id is the rowid, the entity's id
        // now matches its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExamineList entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExamineList entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities have a primary key, so they can be updated by id.
        return true;
    }

}
