/*
 * Room data-access interface for the action_data table: inserts that overwrite a row with a
 * clashing key, deletes that report how many rows went, and reads of all rows or of a capped
 * batch.
 */
package com.dratanex.business_app.db.statistics;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The user actions waiting to be reported.
 */
@Dao
public interface ActionDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(ActionData actionData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAll(List<ActionData> actionDatas);

    @Delete
    int delete(ActionData actionData);

    @Delete
    int deleteAll(List<ActionData> actionDataList);

    @Query("select t.* from action_data t")
    List<ActionData> queryAllActionData();

    /**
     * With no ORDER BY, SQLite decides which rows fill the batch.
     */
    @Query("select t.* from action_data t limit :maxItemCount ")
    List<ActionData> queryAllActionData(int maxItemCount);
}
