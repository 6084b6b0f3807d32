/*
 * Stores the signed-in user as a Room row and gives the app one shared database instance through
 * with(). save() empties the table before inserting inside one transaction, so writes made through
 * it leave one row. Every getter re-queries the first row and falls back to 0 or "" when the table
 * is empty. clear() also empties the family and token databases, stops the device socket and
 * removes a preference.
 */
package com.zenbetor.app.repository.data.db

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.room.Database
import androidx.room.RoomDatabase
import com.galbetia.utils.SPUtils
import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.arch.createDatabaseSource
import com.zenbetor.app.repository.data.model.UserBody
import com.zenbetor.app.socket.DeviceSocketHelper

@Database(entities = [UserBody::class], version = 4, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {

    companion object {
        @Volatile
        private var INSTANCE: UserDatabase? = null

        @JvmStatic
        fun with(): UserDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: createDatabaseSource(
                ApplicationWrapper.getAppContext(),
                UserDatabase::class.java,
                "user.db"
            ).allowMainThreadQueries().build().also { INSTANCE = it }
        }
    }

    abstract val userDao: UserDao

    fun save(user: UserBody?) {
        if (user != null)
            // Clearing and inserting in one transaction means readers never see an empty table or
            // two rows in between. A null user is ignored and the stored row stays.
            runInTransaction {
                userDao.clear()
                userDao.save(user)
            }
    }

    fun clear() {
        runInTransaction {
            userDao.clear()
        }
        FamilyDatabase.with().clear()
        TokenDatabase.with().clear()
        //清除手机端绑定设备广播线程
        DeviceSocketHelper.stopDeviceSocket()
        SPUtils.removeShareData(ApplicationWrapper.getAppContext(), "device_num")
    }

    fun isAuthToken(): Boolean {
        return userBody != null
    }

    /**
     * Runs a query on each access with no caching, so two reads in a row can differ if another
     * write lands between them.
     */
    val userBody: UserBody?
        get() = userDao.getUserList().firstOrNull()

    val userId: Int
        get() = userBody?.userId ?: 0

    val authingUserId: String
        get() = userBody?.authingUserId ?: ""

    val mobile: String
        get() = userBody?.phonenumber ?: ""

    val empower: Int
        get() = userBody?.empower ?: 0

    fun getUserLiveData(owner: LifecycleOwner, observer: Observer<UserBody?>) {
        val source = userDao.getUserListLiveData()
        // Maps each emitted list to its first row, or null once the table is emptied. Delivery
        // follows the owner's lifecycle.
        source.observe(owner) {
            observer.onChanged(it.firstOrNull())
        }
    }

    fun modify(user: UserBody?){
        if (user != null)
            runInTransaction {
                userDao.modify(user)
            }
    }

    fun modifyNickname(nickname: String){
        // Reads the row once so the id passed to the update is fixed. With no stored user nothing
        // is written.
        val localUser = userBody
        if(localUser != null){
            runInTransaction {
                userDao.modifyNicknameById(localUser.userId, nickname)
            }
        }
    }

    fun modifyAvatar(url: String){
        val localUser = userBody
        if(localUser != null){
            runInTransaction {
                userDao.modifyAvatarById(localUser.userId, url)
            }
        }
    }
}
