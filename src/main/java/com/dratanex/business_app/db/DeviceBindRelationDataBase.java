package com.dratanex.business_app.db;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dratanex.DratanexNasClient;

/**
 * @Description: 设备绑定信息数据库
 */
@Database(entities = {DeviceBindRelation.class}, version = 1, exportSchema = false)
public abstract class DeviceBindRelationDataBase extends RoomDatabase {
    private static final String TAG = DeviceBindRelationDataBase.class.getSimpleName();
    private static final String DB_NAME = "device_bind_info.db";

    // Built once, when the class is first loaded. The application from DratanexNasClient's config
    // must be available by then. A version change without a migration drops every bind row,
    // including its tokens. Main-thread queries are allowed, so the blocking DAO methods may run
    // on the UI thread.
    private static final DeviceBindRelationDataBase sDeviceBindRelationDataBase =
            Room.databaseBuilder(DratanexNasClient.getInstance().getConfig().getApplication(),
                    DeviceBindRelationDataBase.class, DB_NAME)
            .fallbackToDestructiveMigration()  //数据库版本变更执行一次数据清理
            .allowMainThreadQueries()
            .addCallback(new Callback() {
                // These callbacks only log. The super calls keep the default behaviour.
                @Override
                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                    Log.d(TAG, "onCreate()");
                    super.onCreate(db);
                }

                @Override
                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                    Log.d(TAG, "onOpen()");
                    super.onOpen(db);
                }
            })
            .build();

    // Always returns the same instance built above.
    public static DeviceBindRelationDataBase getInstance() {
        return sDeviceBindRelationDataBase;
    }

    /**
     * 获取设备绑定关系
     *
     * @return {@link DeviceBindRelationDao}
     */
    public abstract DeviceBindRelationDao getDeviceBindRelation();

}
