/*
 * Backs the family table with a Room database at schema version 3. The open delegate creates the
 * table and a hash row in room_master_table, then checks on each open that the table read from the
 * connection matches the expected columns. The invalidation tracker watches the same table, and
 * clearAllTables empties it. One FamilyDao_Impl is built lazily on the first getFamilyDao call and
 * reused after that.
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
public class FamilyDatabase_Impl : FamilyDatabase() {
  /**
   * Built on first access and then reused. Kotlin's default lazy is synchronized, so concurrent
   * callers get one DAO bound to this database.
   */
  private val _familyDao: Lazy<FamilyDao> = lazy {
    FamilyDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash passed here is the same string that createAllTables writes to
    // room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "a7434f47d8aa6f91be63697727dc0815", "8919c5b089dbaaac140ccd3524dae4b1") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The column names, types and NOT NULL flags must stay in step with onValidateSchema. Here
        // area, location and phonenumber are the only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `family` (`familyId` INTEGER NOT NULL, `familyName` TEXT NOT NULL, `regionId` INTEGER NOT NULL, `province` TEXT NOT NULL, `city` TEXT NOT NULL, `county` TEXT NOT NULL, `address` TEXT NOT NULL, `area` TEXT, `location` TEXT, `glass` TEXT NOT NULL, `houseStatus` INTEGER NOT NULL, `phonenumber` TEXT, `heatingType` INTEGER NOT NULL, `fanTrayStatus` INTEGER NOT NULL, PRIMARY KEY(`familyId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row id 42 is fixed, so the table keeps a single hash row that is replaced on each
        // create.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7434f47d8aa6f91be63697727dc0815')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only family is dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `family`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so that change tracking is set up on this connection before observers
        // of family rely on it.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears Room's FTS sync triggers before migration steps alter tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsFamily: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, SQL type, not-null flag, primary-key position, default value and
        // origin. familyId is key position 1 and every other column uses 0.
        _columnsFamily.put("familyId", TableInfo.Column("familyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamily.put("familyName", TableInfo.Column("familyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamily.put("regionId", TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamily.put("province", TableInfo.Column("province", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamily.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamily.put("county", TableInfo.Column("county", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamily.put("address", TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // area, location and phonenumber pass false here to match their nullable declarations in
        // createAllTables.
        _columnsFamily.put("area", TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamily.put("location", TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamily.put("glass", TableInfo.Column("glass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamily.put("houseStatus", TableInfo.Column("houseStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamily.put("phonenumber", TableInfo.Column("phonenumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamily.put("heatingType", TableInfo.Column("heatingType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamily.put("fanTrayStatus", TableInfo.Column("fanTrayStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFamily: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFamily: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFamily: TableInfo = TableInfo("family", _columnsFamily, _foreignKeysFamily, _indicesFamily)
        // Reads the table's actual shape from the open connection. Any difference from the
        // expected TableInfo, such as a missing column or a changed nullability, fails validation.
        val _existingFamily: TableInfo = read(connection, "family")
        if (!_infoFamily.equals(_existingFamily)) {
          // The failure message names the table and entity class and prints both the expected and
          // the found layouts.
          return RoomOpenDelegate.ValidationResult(false, """
              |family(com.zenbetor.app.repository.data.model.FamilyBody).
              | Expected:
              |${_infoFamily}
              | Found:
              |${_existingFamily}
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
    // There are no shadow tables or views, so only family itself is observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "family")
  }

  public override fun clearAllTables() {
    super.performClear(false, "family")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(FamilyDao::class, FamilyDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No automatic migrations are declared for this schema, so the list stays empty.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getFamilyDao(): FamilyDao = _familyDao.value
}
