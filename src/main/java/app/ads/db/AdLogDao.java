package app.ads.db;

import androidx.room.Dao;

/**
 * Data access for the AdLog table of AdsDatabase; AdsDatabase_Impl registers it with no type
 * converters.
 */
@Dao
public interface AdLogDao {
}
