/*
 * Room database for the token table, used here as a one-row store for an access token and an
 * id_das_token string. Writers replace the table's contents in one transaction. Readers take the
 * first row, or an empty string when the table is empty. with() lazily builds one shared instance
 * that allows main-thread queries.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.arch.createDatabaseSource
import com.zenbetor.app.repository.data.model.TokenBody

@Database(
    entities = [TokenBody::class],
    version = 6,
    exportSchema = false
)
abstract class TokenDatabase : RoomDatabase() {
    abstract fun getAccessTokenDao(): TokenDao

    fun save(accessToken: String, idDasToken: String) {

        // Clearing and then saving in one transaction leaves one row after each save through this
        // method, so first-row reads never see a half-done update.
        runInTransaction {
            getAccessTokenDao().clear()
            getAccessTokenDao().save(TokenBody(accessToken, idDasToken))
        }
    }

    val accessToken: String @JvmName("accessToken") get() = getAccessToken()

    fun getAccessToken(): String {
        return getAccessTokenDao().getTokenList().firstOrNull()?.accessToken ?: ""
    }

    fun getIDDasToken(): String {
        return getAccessTokenDao().getTokenList().firstOrNull()?.idDasToken ?: ""
    }

    fun clear() {
        runInTransaction {
            getAccessTokenDao().clear()
        }
    }


    companion object {
        @Volatile
        private var INSTANCE: TokenDatabase? = null

        @JvmStatic
        fun with(): TokenDatabase {
            // Double-checked locking: the volatile read skips the lock once the instance is built,
            // and the second check inside synchronized stops two threads from building it.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: createDatabaseSource(ApplicationWrapper.getAppContext(), TokenDatabase::class.java, "token.db")
                    .allowMainThreadQueries().build().also { INSTANCE = it }
            }
        }
    }
}
