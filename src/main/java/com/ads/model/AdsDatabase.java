/*
 * Abstract Room database type with no members of its own; AdsDatabase_Impl extends it and defines
 * the schema.
 */
package com.ads.model;

import androidx.room.RoomDatabase;

public abstract class AdsDatabase extends RoomDatabase {
}
