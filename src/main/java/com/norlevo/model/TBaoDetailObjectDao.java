/*
 * Maps article details to the TBAO_DETAIL_OBJECT table for greenDAO. Properties gives each field
 * an ordinal and a column, and createTable lays the columns out in that order. bindValues writes a
 * field at its ordinal plus one, and both readEntity methods read it at the offset plus its
 * ordinal. These positions must stay in step.
 */
package com.norlevo.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table TBAO_DETAIL_OBJECT.
*/
public class TBaoDetailObjectDao extends AbstractDao<TBaoDetailObject, Long> {

    public static final String TABLENAME = "TBAO_DETAIL_OBJECT";

    /**
     * Properties of entity TBaoDetailObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each entry gives the ordinal, the Java type, the field name, the primary key flag and
         * the column name; only id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NewsID = new Property(1, String.class, "NewsID", false, "NEWS_ID");
        public final static Property Date = new Property(2, String.class, "Date", false, "DATE");
        public final static Property Content = new Property(3, String.class, "Content", false, "CONTENT");
    };


    public TBaoDetailObjectDao(DaoConfig config) {
        super(config);
    }
    
    public TBaoDetailObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes the call do nothing when the table already exists; passing false
        // makes it throw in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TBAO_DETAIL_OBJECT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NEWS_ID' TEXT," + // 1: NewsID
                "'DATE' TEXT," + // 2: Date
                "'CONTENT' TEXT);"); // 3: Content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBAO_DETAIL_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TBaoDetailObject entity) {
        // The statement is reused from one entity to the next, so the old bindings are cleared
        // first; any field left unbound below is then written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the INTEGER PRIMARY KEY unbound, so SQLite picks a new rowid on insert;
        // updateKeyAfterInsert then stores that rowid back in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String NewsID = entity.getNewsID();
        if (NewsID != null) {
            // Binding indexes start at 1, one above the Properties ordinal: NewsID, with ordinal
            // 1, binds at index 2.
            stmt.bindString(2, NewsID);
        }
 
        String Date = entity.getDate();
        if (Date != null) {
            stmt.bindString(3, Date);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(4, Content);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, so it is read at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TBaoDetailObject readEntity(Cursor cursor, int offset) {
        // Each column is read at the offset plus its ordinal, so with offset 4, NewsID comes from
        // column 5; a NULL column gives a null field.
        TBaoDetailObject entity = new TBaoDetailObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // NewsID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TBaoDetailObject entity, int offset) {
        // Fills an existing object in place, using the same column mapping as the constructor
        // path, and overwrites every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNewsID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TBaoDetailObject entity, long rowId) {
        // Keeps the entity's id in step with the rowid SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TBaoDetailObject entity) {
        // Returns null both for a null entity and for one never inserted, whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */  
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
