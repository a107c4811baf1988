/*
 * Holds the single ExamineListDao for one greenDAO session over a shared database. The constructor
 * must clone the config, give it its own identity scope, build the DAO and then register it for
 * ExamineList.
 */
package com.meltanix.xunjian.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig examineListDaoConfig;

    private final ExamineListDao examineListDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up next owned by this session alone, and clear()
        // below empties only that scope.
        examineListDaoConfig = daoConfigMap.get(ExamineListDao.class).clone();
        examineListDaoConfig.initIdentityScope(identityScopeType);

        examineListDao = new ExamineListDao(examineListDaoConfig, this);

        registerDao(ExamineList.class, examineListDao);
    }
    
    public void clear() {
        examineListDaoConfig.clearIdentityScope();
    }

    public ExamineListDao getExamineListDao() {
        return examineListDao;
    }

}
