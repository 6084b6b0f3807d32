/*
 * Provides a process-wide Room database for cached Wi-Fi credentials. It is created once in with()
 * and used through helpers that keep one SSID-password pair and look it up by SSID.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.arch.createDatabaseSource
import com.zenbetor.app.repository.data.model.FamilyWifiCache

/**
 * 设备wifi密码缓存
 */
@Database(entities = [FamilyWifiCache::class], version = 1, exportSchema = false)
abstract class FamilyWifiCacheDatabase : RoomDatabase() {
    abstract fun getFamilyWifiCacheDao(): FamilyWifiCacheDao

    companion object {

        @Volatile
        private var INSTANCE: FamilyWifiCacheDatabase? = null

        fun with(): FamilyWifiCacheDatabase {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two threads from building separate
            // instances.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: createDatabaseSource(ApplicationWrapper.getAppContext(), FamilyWifiCacheDatabase::class.java, "family_wifi_cache.db")
                    .allowMainThreadQueries().build().apply {
                        INSTANCE = this
                    }
            }
        }
    }

    fun save(ssid: String, password: String) {
        // Clear and insert share one transaction. Afterwards the table holds only this pair, and a
        // failed insert rolls back the clear.
        runInTransaction {
            getFamilyWifiCacheDao().clear()
            getFamilyWifiCacheDao().save(FamilyWifiCache(ssid, password))
        }
    }

    fun findFamilyWifiCacheBySSID(ssid: String): FamilyWifiCache? {
        return getFamilyWifiCacheDao().getWifiCache(ssid)
    }
}
