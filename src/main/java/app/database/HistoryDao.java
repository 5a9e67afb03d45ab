/*
 * Room access contract for the history table: add or replace, list by recency, remove, and list
 * all.
 */
package app.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.app.starsage.entity.History;

import java.util.List;

@Dao
public interface HistoryDao {

    /**
     * An insert whose primary key already exists replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(History history);

    @Query("SELECT * FROM history ORDER BY clickTime DESC")
    List<History> getRecentHistory();

    @Delete
    void delete(History history);

    @Query("SELECT * FROM history")
    List<History> getAll();
}
