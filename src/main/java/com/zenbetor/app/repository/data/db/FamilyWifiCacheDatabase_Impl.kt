/*
 * Backs the family_wifi_cache table with a Room database at schema version 1. The open delegate
 * creates the table and the room_master_table hash row. On each open it compares the table read
 * from the connection with the expected three columns. The invalidation tracker and clearAllTables
 * cover that single table, and one FamilyWifiCacheDao_Impl is built lazily on the first
 * getFamilyWifiCacheDao call and reused.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class FamilyWifiCacheDatabase_Impl : FamilyWifiCacheDatabase() {
  /**
   * Kotlin's default synchronized lazy gives every caller the same DAO bound to this database.
   */
  private val _familyWifiCacheDao: Lazy<FamilyWifiCacheDao> = lazy {
    FamilyWifiCacheDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "d042cf174ee99881533f374ce11e6efa", "2e7f72535018a833dd5ad839ab2f003a") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is an AUTOINCREMENT primary key, which the insert adapter relies on when it sends 0
        // as NULL. Keep this statement and onValidateSchema in step.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `family_wifi_cache` (`wifi_ssid` TEXT NOT NULL, `wifi_password` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the same hash that the delegate receives as its first hash, in the single row
        // with id 42.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd042cf174ee99881533f374ce11e6efa')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped; room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `family_wifi_cache`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up change tracking on each newly opened connection.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's FTS sync triggers before migration steps run.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsFamilyWifiCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFamilyWifiCache.put("wifi_ssid", TableInfo.Column("wifi_ssid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyWifiCache.put("wifi_password", TableInfo.Column("wifi_password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Primary-key position 1 marks id as the key. The two text columns use 0 and are not null.
        _columnsFamilyWifiCache.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFamilyWifiCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFamilyWifiCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFamilyWifiCache: TableInfo = TableInfo("family_wifi_cache", _columnsFamilyWifiCache, _foreignKeysFamilyWifiCache, _indicesFamilyWifiCache)
        // Any difference between the live table and the expected layout, such as a missing column,
        // makes validation fail with the message below.
        val _existingFamilyWifiCache: TableInfo = read(connection, "family_wifi_cache")
        if (!_infoFamilyWifiCache.equals(_existingFamilyWifiCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |family_wifi_cache(com.zenbetor.app.repository.data.model.FamilyWifiCache).
              | Expected:
              |${_infoFamilyWifiCache}
              | Found:
              |${_existingFamilyWifiCache}
              """.trimMargin())
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // With no shadow tables or views, only family_wifi_cache is observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "family_wifi_cache")
  }

  public override fun clearAllTables() {
    super.performClear(false, "family_wifi_cache")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(FamilyWifiCacheDao::class, FamilyWifiCacheDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No automatic migrations exist at version 1, so the list is empty.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getFamilyWifiCacheDao(): FamilyWifiCacheDao = _familyWifiCacheDao.value
}
