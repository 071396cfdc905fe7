/*
 * Keeps saved articles and article details in a local SQLite database through greenDAO, opened
 * once and shared through getInstance. Both insert methods act as toggles: an item whose key
 * (IdBao or NewsID) is not stored yet is inserted, and one already stored is deleted instead.
 * Saved articles are listed newest first by their generated Id.
 */
package com.norlevo.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.norlevo.model.DaoMaster;
import com.norlevo.model.DaoSession;
import com.norlevo.model.TBaoDetailObject;
import com.norlevo.model.TBaoDetailObjectDao;
import com.norlevo.model.TBaoObject;
import com.norlevo.model.TBaoObjectDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class OfflineCache {
    private final static String TAG = "OfflineCache";

    private static OfflineCache mInstance;

    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase db;
    private TBaoObjectDao baoObjectDao;
    private TBaoDetailObjectDao baoDetailObjectDao;

    /**
     * Opens or creates the "tin18_cache" database with one session and one DAO per table;
     * greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises.
     */
    public OfflineCache(Context context) {
        Debug.logError("OfflineCache", "OfflineCache");
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                "tin18_cache", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        baoDetailObjectDao = daoSession.getTBaoDetailObjectDao();
        baoObjectDao = daoSession.getTBaoObjectDao();
    }

    /**
     * The first context passed builds the instance; contexts given later are ignored.
     */
    public static OfflineCache getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OfflineCache(context);
        }
        return mInstance;

    }

    /**
     * Matches on IdBao rather than the Id key, so any row with the same IdBao counts; a null item
     * gives false.
     */
    public Boolean isAvalableBaoObject(TBaoObject item) {
        Boolean result = false;
        if (item != null) {
            QueryBuilder<TBaoObject> query = baoObjectDao.queryBuilder();
            List<TBaoObject> list = query.where(
                    TBaoObjectDao.Properties.IdBao.eq(item.IdBao)).list();
            if (list != null && list.size() > 0) {
                Debug.logError("size" + list.size());
                result = true;
            }
        }
        return result;

    }

    /**
     * Returns true only when a row was inserted; a stored item is removed and false returned, as
     * for null. Two calls with one IdBao save and then unsave it.
     */
    public Boolean insertBaoObject(TBaoObject item) {
        Boolean insert = false;
        if (item != null) {
            if (!isAvalableBaoObject(item)) {
                // a key left from an earlier save would put it back at its old place
                item.setId(null);
                baoObjectDao.insert(item);
                Debug.logError("insert bao");
                insert = true;
            } else {
                Debug.logError("delete bao");
                deleteBaoOjbect(item.IdBao);
            }
        }
        return insert;
    }

    public List<TBaoObject> getListBaoObject() {
        QueryBuilder<TBaoObject> query = baoObjectDao.queryBuilder();
        // Descending Id puts the latest insert first, so Ids 5, 9, 7 come back as 9, 7, 5.
        List<TBaoObject> list = query.orderDesc(TBaoObjectDao.Properties.Id)
                .list();
        return list;

    }

    /**
     * An empty or null idBao does nothing, and only the first matching row is deleted.
     */
    private void deleteBaoOjbect(String idBao) {
        if (!TextUtils.isEmpty(idBao)) {
            QueryBuilder<TBaoObject> query = baoObjectDao.queryBuilder();
            List<TBaoObject> list = query.where(
                    TBaoObjectDao.Properties.IdBao.eq(idBao)).list();
            if (list != null && list.size() > 0) {
                baoObjectDao.delete(list.get(0));
            }

        }

    }

    public Boolean isAvalableBaoDetail(TBaoDetailObject item) {
        Boolean result = false;
        if (item != null) {
            QueryBuilder<TBaoDetailObject> query = baoDetailObjectDao
                    .queryBuilder();
            List<TBaoDetailObject> list = query.where(
                    TBaoDetailObjectDao.Properties.NewsID.eq(item.NewsID))
                    .list();
            if (list != null && list.size() > 0) {
                result = true;
            }
        }
        return result;

    }

    public void insertBaoDetail(TBaoDetailObject item) {
        if (item != null) {
            // The item's Id is kept as given here, and the caller is not told which branch ran.
            if (!isAvalableBaoDetail(item)) {
                baoDetailObjectDao.insert(item);
            } else {
                deleteBaoDetail(item.NewsID);
            }
        }

    }

    /**
     * Matches on NewsID, skips an empty or null id and deletes at most one row.
     */
    public void deleteBaoDetail(String idBao) {
        if (!TextUtils.isEmpty(idBao)) {
            QueryBuilder<TBaoDetailObject> query = baoDetailObjectDao
                    .queryBuilder();
            List<TBaoDetailObject> list = query.where(
                    TBaoDetailObjectDao.Properties.NewsID.eq(idBao)).list();
            if (list != null && list.size() > 0) {
                baoDetailObjectDao.delete(list.get(0));
            }

        }

    }

}
