/*
 * Room's concrete TokenDatabase. It gives Room an open delegate that creates, drops and validates
 * the token table at schema version 6. It also supplies an invalidation tracker for that table and
 * a TokenDao_Impl that is created once. When the database is opened, onValidateSchema compares the
 * table on disk with the columns the entity expects and reports any mismatch with both
 * descriptions. No type converters, auto-migration specs or auto-migrations are registered.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TokenDatabase_Impl : TokenDatabase() {
  /**
   * Lazy, so the DAO is built on the first getAccessTokenDao call and then reused, sharing this
   * database instance.
   */
  private val _tokenDao: Lazy<TokenDao> = lazy {
    TokenDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The 6 must equal the @Database version, and the first string is the same identity hash
    // written into room_master_table below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(6,
        "e77951b683cf29599dd754d8e2ae9340", "957eed81f6ce80fcf0f09e4c4381a159") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT on id works with the DAO's nullif(?, 0), so unsaved entities with id 0 get
        // new keys.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `token` (`access_token` TEXT NOT NULL, `id_das_token` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room reads this identity hash from row 42 on later opens; INSERT OR REPLACE keeps a
        // single row there.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e77951b683cf29599dd754d8e2ae9340')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `token`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsToken: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The TableInfo.Column arguments are name, type, notNull, primary-key position, default
        // value and origin; id alone has position 1 as the primary key.
        _columnsToken.put("access_token", TableInfo.Column("access_token", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsToken.put("id_das_token", TableInfo.Column("id_das_token", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsToken.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysToken: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesToken: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoToken: TableInfo = TableInfo("token", _columnsToken, _foreignKeysToken,
            _indicesToken)
        val _existingToken: TableInfo = TableInfo.read(connection, "token")
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // lists the expected table and then the table found.
        if (!_infoToken.equals(_existingToken)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |token(com.zenbetor.app.repository.data.model.TokenBody).
              | Expected:
              |""".trimMargin() + _infoToken + """
              |
              | Found:
              |""".trimMargin() + _existingToken)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Naming "token" lets observers of that table, such as LiveData queries, be told when it
    // changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "token")
  }

  /**
   * false tells performClear that there are no foreign keys to handle while it clears the token
   * table.
   */
  public override fun clearAllTables(): Unit = super.performClear(false, "token")

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO is registered with its converter list, which is empty here.
    _typeConvertersMap.put(TokenDao::class, TokenDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getAccessTokenDao(): TokenDao = _tokenDao.value
}
