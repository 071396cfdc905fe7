/*
 * Holds one greenDAO DAO for TBaoObject and one for TBaoDetailObject, each built from this
 * session's own copy of the shared configuration and registered so the base session can look it up
 * by entity class.
 */
package com.norlevo.model;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tBaoObjectDaoConfig;
    private final DaoConfig tBaoDetailObjectDaoConfig;

    private final TBaoObjectDao tBaoObjectDao;
    private final TBaoDetailObjectDao tBaoDetailObjectDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope without altering the shared map entry;
        // the map must hold both DAO classes, or get returns null and clone throws.
        tBaoObjectDaoConfig = daoConfigMap.get(TBaoObjectDao.class).clone();
        tBaoObjectDaoConfig.initIdentityScope(type);

        tBaoDetailObjectDaoConfig = daoConfigMap.get(TBaoDetailObjectDao.class).clone();
        tBaoDetailObjectDaoConfig.initIdentityScope(type);

        tBaoObjectDao = new TBaoObjectDao(tBaoObjectDaoConfig, this);
        tBaoDetailObjectDao = new TBaoDetailObjectDao(tBaoDetailObjectDaoConfig, this);

        registerDao(TBaoObject.class, tBaoObjectDao);
        registerDao(TBaoDetailObject.class, tBaoDetailObjectDao);
    }
    
    /**
     * Empties both identity-scope caches, so later loads read entities from the database again
     * instead of reusing cached instances.
     */
    public void clear() {
        tBaoObjectDaoConfig.getIdentityScope().clear();
        tBaoDetailObjectDaoConfig.getIdentityScope().clear();
    }

    public TBaoObjectDao getTBaoObjectDao() {
        return tBaoObjectDao;
    }

    public TBaoDetailObjectDao getTBaoDetailObjectDao() {
        return tBaoDetailObjectDao;
    }

}
