/*
 * Maps article list rows to the TBAO_OBJECT table for greenDAO, with eleven text columns after the
 * key. Properties, createTable, bindValues and both readEntity methods share one field order.
 * Ordinal n is column n in the table, binding index n plus one, and cursor column offset plus n.
 * Adding or moving a field means changing all of them together and raising
 * DaoMaster.SCHEMA_VERSION, since existing databases keep their old columns until they are
 * upgraded.
 */
package com.norlevo.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table TBAO_OBJECT. LinkShare has no column, so it is null on every loaded entity.
*/
public class TBaoObjectDao extends AbstractDao<TBaoObject, Long> {

    public static final String TABLENAME = "TBAO_OBJECT";

    /**
     * Properties of entity TBaoObject.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each entry gives the ordinal, the Java type, the field name, the primary key flag and
         * the column name, for use in queries; only id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdBao = new Property(1, String.class, "IdBao", false, "ID_BAO");
        public final static Property Title = new Property(2, String.class, "Title", false, "TITLE");
        /**
         * View, Like and Number are stored as TEXT, so SQLite compares and sorts them as text:
         * "10" sorts before "9".
         */
        public final static Property View = new Property(3, String.class, "View", false, "VIEW");
        public final static Property Like = new Property(4, String.class, "Like", false, "LIKE");
        public final static Property Number = new Property(5, String.class, "Number", false, "NUMBER");
        public final static Property Thumbnail = new Property(6, String.class, "Thumbnail", false, "THUMBNAIL");
        public final static Property ShortDescription = new Property(7, String.class, "ShortDescription", false, "SHORT_DESCRIPTION");
        public final static Property CategoryId = new Property(8, String.class, "CategoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(9, String.class, "CategoryName", false, "CATEGORY_NAME");
        public final static Property Date = new Property(10, String.class, "Date", false, "DATE");
        public final static Property Status = new Property(11, String.class, "Status", false, "STATUS");
    };


    public TBaoObjectDao(DaoConfig config) {
        super(config);
    }
    
    public TBaoObjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, which leaves an existing table as it is; passing false
        // makes the statement fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is quoted, which lets LIKE, an SQL keyword, be used as a column name; the
        // trailing comments give each column's ordinal.
        db.execSQL("CREATE TABLE " + constraint + "'TBAO_OBJECT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ID_BAO' TEXT," + // 1: IdBao
                "'TITLE' TEXT," + // 2: Title
                "'VIEW' TEXT," + // 3: View
                "'LIKE' TEXT," + // 4: Like
                "'NUMBER' TEXT," + // 5: Number
                "'THUMBNAIL' TEXT," + // 6: Thumbnail
                "'SHORT_DESCRIPTION' TEXT," + // 7: ShortDescription
                "'CATEGORY_ID' TEXT," + // 8: CategoryId
                "'CATEGORY_NAME' TEXT," + // 9: CategoryName
                "'DATE' TEXT," + // 10: Date
                "'STATUS' TEXT);"); // 11: Status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBAO_OBJECT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TBaoObject entity) {
        // The compiled statement is reused between entities, so the bindings are cleared first;
        // each null field below then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key unbound, so an insert gets a fresh rowid from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String IdBao = entity.getIdBao();
        if (IdBao != null) {
            // The binding index is the ordinal plus one: IdBao, with ordinal 1, binds at index 2,
            // and Status, with ordinal 11, binds at index 12.
            stmt.bindString(2, IdBao);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(3, Title);
        }
 
        String View = entity.getView();
        if (View != null) {
            stmt.bindString(4, View);
        }
 
        String Like = entity.getLike();
        if (Like != null) {
            stmt.bindString(5, Like);
        }
 
        String Number = entity.getNumber();
        if (Number != null) {
            stmt.bindString(6, Number);
        }
 
        String Thumbnail = entity.getThumbnail();
        if (Thumbnail != null) {
            stmt.bindString(7, Thumbnail);
        }
 
        String ShortDescription = entity.getShortDescription();
        if (ShortDescription != null) {
            stmt.bindString(8, ShortDescription);
        }
 
        String CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindString(9, CategoryId);
        }
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(10, CategoryName);
        }
 
        String Date = entity.getDate();
        if (Date != null) {
            stmt.bindString(11, Date);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(12, Status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, so it is read at the offset itself; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TBaoObject readEntity(Cursor cursor, int offset) {
        // The constructor takes the twelve values in ordinal order, each read at the offset plus
        // its ordinal: with offset 0, Title is column 2, and with offset 5 it is column 7. A NULL
        // column gives null.
        TBaoObject entity = new TBaoObject( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // IdBao
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // View
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Like
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Number
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Thumbnail
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ShortDescription
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CategoryId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CategoryName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Date
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // Status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TBaoObject entity, int offset) {
        // Refills an existing entity in place with the same mapping. Every field is overwritten,
        // and a field becomes null where its column is NULL, even if it held a value before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdBao(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setView(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLike(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShortDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategoryId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategoryName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TBaoObject entity, long rowId) {
        // After an insert the entity carries the new rowid, so a later update or delete of it
        // finds the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TBaoObject entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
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
