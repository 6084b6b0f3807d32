/*
 * Declares the Room database that holds four region tables, and adds a whole-tree save plus
 * suspend read wrappers over the DAOs. save replaces the stored data: inside one transaction it
 * clears every table, then walks the Province list depth first and hands each level's children to
 * the matching DAO. Callers get the shared instance through with(), which builds it once from the
 * application context.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.arch.createDatabaseSource
import com.zenbetor.app.repository.data.model.City
import com.zenbetor.app.repository.data.model.District
import com.zenbetor.app.repository.data.model.Province
import com.zenbetor.app.repository.data.model.Street

@Suppress("ConstructorParameterNaming")
@Database(
    entities = [Province::class, City::class, District::class, Street::class],
    version = 1,
    exportSchema = false
)
abstract class RegionDatabase : RoomDatabase() {

    abstract val provinceDao: ProvinceDao

    abstract val cityDao: CityDao

    abstract val districtDao: DistrictDao

    abstract val streetDao: StreetDao

    fun save(data: List<Province>) {
        // Clearing and inserting share the transaction, so if any insert throws, the rollback
        // keeps the previous rows instead of leaving the tables empty.
        runInTransaction {
            clearAll()
            provinceDao.save(data)
            // For example, two provinces with three cities each lead to one province save and two
            // city saves of three rows each.
            data.forEach { province ->
                cityDao.save(province.children)
                province.children.forEach { city ->
                    districtDao.save(city.children)
                    city.children.forEach { district ->
                        streetDao.save(district.children)
                    }
                }
            }
        }
    }

    private fun clearAll() {
        provinceDao.clear()
        cityDao.clear()
        districtDao.clear()
        streetDao.clear()
    }

    suspend fun getProvinceList(): List<Province> = provinceDao.getProvinceList()

    suspend fun findCityById(pid: String): List<City> = cityDao.findCityById(pid)

    suspend fun findDistrictById(pid: String): List<District> = districtDao.findDistrictById(pid)

    companion object {

        @Volatile
        private var instance: RegionDatabase? = null

        fun with(): RegionDatabase {
            // Double-checked locking: the volatile read skips the lock once the instance is built,
            // and the second check inside the lock stops two threads from each building a
            // database.
            return instance ?: synchronized(this) {
                val tmpInstance = instance ?: createDatabaseSource(ApplicationWrapper.appContext, RegionDatabase::class.java, "region.db")
                    .allowMainThreadQueries()
                    .build()
                    .also {
                        instance = it
                    }
                tmpInstance
            }
        }
    }
}
