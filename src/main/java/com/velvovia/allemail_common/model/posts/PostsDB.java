package com.velvovia.allemail_common.model.posts;

import androidx.room.RoomDatabase;

/**
 * Declares no members of its own; everything comes from RoomDatabase.
 */
public abstract class PostsDB extends RoomDatabase {
}
