/*
 * Supplies the concrete RegionDatabase that Room instantiates: it lazily creates one DAO
 * implementation per table, and its open delegate creates, drops and validates the version 1
 * schema. When a connection opens, Room uses createAllTables for a fresh file, onValidateSchema to
 * compare the tables on disk with the expected ones, and onOpen to start the invalidation tracker
 * that tells observers which of the four tables changed. The remaining overrides report that no
 * type converters or auto migrations are needed, and they clear all four tables on request.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("ktlint")
@SuppressWarnings(value = ["unchecked", "deprecation", "removal"])
public class RegionDatabase_Impl : RegionDatabase() {
  /**
   * Each DAO is built on first access and reused afterwards; lazy's default mode is synchronized,
   * so concurrent first calls still see one instance.
   */
  private val _provinceDao: Lazy<ProvinceDao> = lazy {
    ProvinceDao_Impl(this)
  }

  private val _cityDao: Lazy<CityDao> = lazy {
    CityDao_Impl(this)
  }

  private val _districtDao: Lazy<DistrictDao> = lazy {
    DistrictDao_Impl(this)
  }

  private val _streetDao: Lazy<StreetDao> = lazy {
    StreetDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Room compares the version and the two hash strings with what is stored in the database file
    // to decide whether the schema matches or needs migrating.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "b05f289a3432079e44fde9b962de4f78", "32006dfaef9ea1f1a2a1468f8a094afd") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // All four tables share one shape: non-null text id, pid and name, with id as primary key
        // and no foreign key. So pid is not checked against the parent table and rows without a
        // parent are still stored.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `region_province` (`id` TEXT NOT NULL, `pid` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `region_city` (`id` TEXT NOT NULL, `pid` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `region_district` (`id` TEXT NOT NULL, `pid` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `region_street` (`id` TEXT NOT NULL, `pid` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The master table row records the identity hash, so a later open can detect a schema
        // change.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b05f289a3432079e44fde9b962de4f78')")
      }

      // Only the four region tables are dropped; the master table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `region_province`")
        connection.execSQL("DROP TABLE IF EXISTS `region_city`")
        connection.execSQL("DROP TABLE IF EXISTS `region_district`")
        connection.execSQL("DROP TABLE IF EXISTS `region_street`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts tracking changes on this connection, so invalidation observers are notified after
        // writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration step and removes triggers that full-text tables would leave;
        // this schema declares no such tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each Column gives the name, SQL type, not-null flag, primary-key position (1 for id, 0
        // otherwise), default value and origin. The map is compared with what TableInfo.read finds
        // in the open file.
        val _columnsProvince: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProvince.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProvince.put("pid", TableInfo.Column("pid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProvince.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProvince: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProvince: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProvince: TableInfo = TableInfo("region_province", _columnsProvince, _foreignKeysProvince, _indicesProvince)
        val _existingProvince: TableInfo = TableInfo.read(connection, "region_province")
        // The first table that differs ends validation with a message listing the expected and
        // found definitions; tables are checked in the order province, city, district, street.
        if (!_infoProvince.equals(_existingProvince)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |region_province(com.zenbetor.app.repository.data.model.Province).
              | Expected:
              |""".trimMargin() + _infoProvince + """
              |
              | Found:
              |""".trimMargin() + _existingProvince)
        }
        val _columnsCity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("pid", TableInfo.Column("pid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCity.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCity: TableInfo = TableInfo("region_city", _columnsCity, _foreignKeysCity, _indicesCity)
        val _existingCity: TableInfo = TableInfo.read(connection, "region_city")
        if (!_infoCity.equals(_existingCity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |region_city(com.zenbetor.app.repository.data.model.City).
              | Expected:
              |""".trimMargin() + _infoCity + """
              |
              | Found:
              |""".trimMargin() + _existingCity)
        }
        val _columnsDistrict: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDistrict.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistrict.put("pid", TableInfo.Column("pid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistrict.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDistrict: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDistrict: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDistrict: TableInfo = TableInfo("region_district", _columnsDistrict, _foreignKeysDistrict, _indicesDistrict)
        val _existingDistrict: TableInfo = TableInfo.read(connection, "region_district")
        if (!_infoDistrict.equals(_existingDistrict)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |region_district(com.zenbetor.app.repository.data.model.District).
              | Expected:
              |""".trimMargin() + _infoDistrict + """
              |
              | Found:
              |""".trimMargin() + _existingDistrict)
        }
        val _columnsStreet: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStreet.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreet.put("pid", TableInfo.Column("pid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreet.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStreet: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStreet: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStreet: TableInfo = TableInfo("region_street", _columnsStreet, _foreignKeysStreet, _indicesStreet)
        val _existingStreet: TableInfo = TableInfo.read(connection, "region_street")
        if (!_infoStreet.equals(_existingStreet)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |region_street(com.zenbetor.app.repository.data.model.Street).
              | Expected:
              |""".trimMargin() + _infoStreet + """
              |
              | Found:
              |""".trimMargin() + _existingStreet)
        }
        // Reached only when all four tables matched their expected definitions.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow or view tables exist, so both maps stay empty and only the four named tables are
    // tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "region_province", "region_city", "region_district", "region_street")
  }

  public override fun clearAllTables(): Unit {
    // The false argument tells performClear that there are no foreign keys to handle while it
    // deletes the rows of the four tables.
    super.performClear(false, "region_province", "region_city", "region_district", "region_street")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Maps each DAO interface to the converter classes its implementation declares;
    // ProvinceDao_Impl and StreetDao_Impl return empty lists.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ProvinceDao::class, ProvinceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CityDao::class, CityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DistrictDao::class, DistrictDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StreetDao::class, StreetDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migration specs or migrations exist, which fits a database at version 1.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the lazily created DAO, so all callers share a single instance per
   * database.
   */
  public override val provinceDao: ProvinceDao get() = _provinceDao.value

  public override val cityDao: CityDao get() = _cityDao.value

  public override val districtDao: DistrictDao get() = _districtDao.value

  public override val streetDao: StreetDao get() = _streetDao.value
}
