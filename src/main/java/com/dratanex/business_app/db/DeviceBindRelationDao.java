/*
 * Declares the operations on device_bind_relation: blocking and RxJava forms of insert, delete by
 * id and update by id, a lookup of one row by user number and device SN, deletion of all rows of
 * one user, and a full scan.
 */
package com.dratanex.business_app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * No unique index exists on dratanex_no and deviceSN. REPLACE therefore conflicts only on id, and
 * saving with id 0 always adds a row.
 */
@Dao
public interface DeviceBindRelationDao {

    /**
     * 保存设备绑定信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(DeviceBindRelation deviceInfo);

    /**
     * 保存设备绑定信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(List<DeviceBindRelation> deviceInfo);

    /**
     * 保存设备绑定信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable rxSave(DeviceBindRelation deviceBindInfo);

    /**
     * 删除设备绑定信息
     */
    @Delete
    int delete(DeviceBindRelation deviceBindInfo);

    /**
     * 删除设备绑定信息
     */
    @Delete
    Single<Integer> rxDelete(DeviceBindRelation deviceBindInfo);

    /**
     * 更新设备绑定信息
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(DeviceBindRelation deviceBindInfo);

    /**
     * 更新设备绑定信息
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    Single<Integer> rxUpdate(DeviceBindRelation deviceBindInfo);

    /**
     * 删除用户所有设备绑定信息
     */
    @Query("DELETE FROM device_bind_relation WHERE dratanex_no=:userId")
    int deleteByUser(int userId);

    /**
     * Returns null when no row matches. A null deviceSN never matches, because deviceSN=NULL is
     * never true in SQL.
     */
    @Query("SELECT * FROM device_bind_relation WHERE dratanex_no=:userId AND deviceSN=:deviceSN LIMIT 1")
    DeviceBindRelation query(int userId, String deviceSN);

    /**
     * An empty table gives an empty list.
     */
    @Query("SELECT * FROM device_bind_relation")
    List<DeviceBindRelation> getAll();

    /**
     * Same lookup as query, run on subscription. An empty result surfaces as an
     * EmptyResultSetException error instead of null.
     */
    @Query("SELECT * FROM device_bind_relation WHERE dratanex_no=:userId AND deviceSN=:deviceSN LIMIT 1")
    Single<DeviceBindRelation> rxQuery(int userId, String deviceSN);
}
