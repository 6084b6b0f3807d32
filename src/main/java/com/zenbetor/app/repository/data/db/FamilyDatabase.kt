/*
 * Combines the Room database of family rows with a SharedPreferences entry that records which
 * familyId is selected. save replaces the whole table, and reads go through FamilyDao.
 * Selected-family lookups load the full list and match each familyId against the stored id. The
 * singleton from with() allows main-thread queries, so the synchronous getters can run on the UI
 * thread, while getSelectedFamily and clear do their work on the IO dispatcher.
 */
package com.zenbetor.app.repository.data.db

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.core.util.Consumer
import androidx.room.Database
import androidx.room.RoomDatabase

import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.arch.createDatabaseSource
import com.zenbetor.app.repository.data.model.FamilyBody

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Database(entities = [FamilyBody::class], exportSchema = false, version = 1)
abstract class FamilyDatabase : RoomDatabase() {
    /**
     * Nullable, so every read of the selected id falls back to 0 when no preferences object is
     * present.
     */
    private val _sharedPreferences: SharedPreferences? =
        ApplicationWrapper.getAppContext().getSharedPreferences("family_config", Context.MODE_PRIVATE)

    abstract fun getFamilyDao(): FamilyDao
    /**
     * Clear and insert share one transaction: if the insert throws, the delete is rolled back and
     * the old rows remain.
     */
    fun save(data: List<FamilyBody>) {
        this.runInTransaction {
            getFamilyDao().clear()
            getFamilyDao().insert(data)
        }
    }

    val familyList get() = getFamilyDao().getFamilyList()

    /**
     * Queries on IO and delivers the result on Main. The result is null when no row matches the
     * stored id, for example after clear has reset the id to 0.
     */
    fun getSelectedFamily(onCompleted: Consumer<FamilyBody?>) {
        ApplicationWrapper.getApplicationScope().launch(Dispatchers.IO) {
            val familyList = getFamilyDao().getFamilyList()
            val familyBody = familyList.find { it.familyId == getSelectedFamilyId() }
            withContext(Dispatchers.Main) {
                onCompleted.accept(familyBody)
            }
        }
    }

    fun remove(familyId: Int) {
        this.runInTransaction {
            getFamilyDao().deleteFamilyById(familyId)
        }
    }

    val selectedFamily: FamilyBody? get() {
        val familyList = getFamilyDao().getFamilyList()
        return familyList.find { it.familyId == getSelectedFamilyId() }
    }

    /**
     * Returns before the work finishes. The id is reset to 0 first, then the rows are deleted,
     * outside any transaction.
     */
    fun clear() {
        ApplicationWrapper.getApplicationScope().launch(Dispatchers.IO) {
            _sharedPreferences?.edit {
                putInt(KEY_SELECTED_FAMILY_ID, 0)
            }
            getFamilyDao().clear()
        }
    }

    /**
     * Does not check that a row with this familyId exists; a missing id makes the selected-family
     * lookups return null.
     */
    fun saveFamilyId(familyId: Int) {
        _sharedPreferences?.edit {
            putInt(KEY_SELECTED_FAMILY_ID, familyId)
        }
    }

    /**
     * Gives Java callers the accessor name selectedFamilyId, which avoids a clash with the
     * getSelectedFamilyId method.
     */
    val selectedFamilyId: Int @JvmName("selectedFamilyId") get() = getSelectedFamilyId()

    fun getSelectedFamilyId(): Int {
        // Yields 0 when the key was never written or the preferences are null.
        return _sharedPreferences?.getInt(KEY_SELECTED_FAMILY_ID, 0) ?: 0
    }

    companion object {
        // region ▷ Constants
        private const val KEY_SELECTED_FAMILY_ID = "selected_family_id"
        // endregion

        @Volatile
        private var instance: FamilyDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the check inside the lock stops two threads from each building a database.
         */
        @JvmStatic
        fun with(): FamilyDatabase {
            return instance ?: synchronized(this) {
                // This return exits with() directly, so the build below is skipped.
                instance?.let { return it }
                val database = createDatabaseSource(
                    ApplicationWrapper.getAppContext(),
                    FamilyDatabase::class.java,
                    "family_list.db").allowMainThreadQueries().build()
                instance = database
                database
            }
        }
    }


}
