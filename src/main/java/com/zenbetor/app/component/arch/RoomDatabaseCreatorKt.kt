/*
 * Starts a Room database builder with write-ahead logging and destructive migration fallback,
 * returning it unbuilt so callers can add settings before build.
 */
@file:JvmName("RoomDatabaseCreatorKt")

package com.zenbetor.app.component.arch

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

fun <T : RoomDatabase> createDatabaseSource(context: Context, tClass: Class<T>, databaseName: String)
        : RoomDatabase.Builder<T> = Room.databaseBuilder(context, tClass, databaseName)
    .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
    .fallbackToDestructiveMigration(false)
