/*
 * Builds one shared xUtils DbUtils for the wawo.db database on first use and hands it out through
 * getDbUtils. The private constructor only fills the static field. Any schema version bump clears
 * the stored users and the saved sid.
 */
package cn.dorvetia.wawoapp.dao;

import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.util.CashTools;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class DbTools {
    private static DbUtils dbUtils;

    private DbTools() {
        //数据库配置
        DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(WawoApp.getInstance());
        daoConfig.setDbName("wawo.db");
        daoConfig.setDbVersion(4);
        /**
         * 数据库升级的时候 清空用户表并重置sid
         */
        daoConfig.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                try {
                    // A failed delete is only logged; the sid is still cleared below.
                    db.deleteAll(UserEntity.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                CashTools.getInstance(WawoApp.getInstance()).setSid("");
            }
        });
        dbUtils = DbUtils.create(daoConfig);//默认创建或打开/data/data/<PackageName>/databases/<APP_DB_NAME>.db
        dbUtils.configDebug(true);
        dbUtils.configAllowTransaction(true);
    }

    public static DbUtils getDbUtils() {
        if (dbUtils == null) {
            // The constructor assigns dbUtils as a side effect; the new instance itself is
            // discarded.
            new DbTools();
        }
        return dbUtils;
    }
}
