/*
 * Room's generated implementation of UserDatabase, defining how the single `user` table is
 * created, dropped, checked and watched. When the database opens, Room uses the delegate from
 * createOpenDelegate. It creates the tables on a fresh file, stores an identity hash in
 * room_master_table, and on migration checks the live schema against the expected columns. The DAO
 * is built lazily on first use and then shared. No auto-migrations or auto-migration specs are
 * declared, and the only converter lookup is delegated to UserDao_Impl.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class UserDatabase_Impl : UserDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so UserDao_Impl is built at most once, on the first
   * read of userDao, and the same instance is returned after that.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 4 matches the @Database annotation. The first hash string is the same value written
    // into room_master_table below, which Room compares on open to detect schema changes.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
        "3c6e7b6adecce8d4d6846ab78d56ea12", "7ed7a22d3b83b7c048cb4ae0713d18ca") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // userId is the primary key, so the table can hold at most one row per id. Columns without
        // a nullable type in the entity are NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` INTEGER NOT NULL, `loginName` TEXT, `userName` TEXT, `phonenumber` TEXT, `avatar` TEXT, `sex` INTEGER NOT NULL, `empower` INTEGER NOT NULL, `address` TEXT, `xjyAccessToken` TEXT, `xjyRefreshToken` TEXT, `xjyUid` TEXT, `xjyTokenExpiresIn` INTEGER NOT NULL, `admin` INTEGER NOT NULL, `authingUserId` TEXT, PRIMARY KEY(`userId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single identity row however many times tables
        // are created.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c6e7b6adecce8d4d6846ab78d56ea12')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped. room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `user`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Registers the invalidation tracker on every open, so LiveData queries such as the user
        // list observed in UserDatabase are told when `user` changes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // The TableInfo.Column arguments are name, SQL type, notNull, primary-key position (1 for
      // userId, 0 elsewhere) and default value, which is always null here.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUser.put("userId", TableInfo.Column("userId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("loginName", TableInfo.Column("loginName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("userName", TableInfo.Column("userName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("phonenumber", TableInfo.Column("phonenumber", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("sex", TableInfo.Column("sex", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("empower", TableInfo.Column("empower", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("address", TableInfo.Column("address", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("xjyAccessToken", TableInfo.Column("xjyAccessToken", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("xjyRefreshToken", TableInfo.Column("xjyRefreshToken", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("xjyUid", TableInfo.Column("xjyUid", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("xjyTokenExpiresIn", TableInfo.Column("xjyTokenExpiresIn", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("admin", TableInfo.Column("admin", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("authingUserId", TableInfo.Column("authingUserId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUser: TableInfo = TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser)
        val _existingUser: TableInfo = read(connection, "user")
        // Equality covers columns, foreign keys and indices. For example, if `sex` were found
        // nullable, the result is false and Room treats the open as failed, reporting both the
        // expected and found descriptions.
        if (!_infoUser.equals(_existingUser)) {
          return ValidationResult(false, """
              |user(com.zenbetor.app.repository.data.model.UserBody).
              | Expected:
              |""".trimMargin() + _infoUser + """
              |
              | Found:
              |""".trimMargin() + _existingUser)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // `user` is the only table tracked for change notifications. The empty maps mean there are no
    // shadow or view tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user")
  }

  public override fun clearAllTables() {
    // Deletes every row in `user`. false is passed because the table declares no foreign keys.
    super.performClear(false, "user")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The converter list for the DAO comes from UserDao_Impl.
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty because no auto-migration specs are declared.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // Returns no migrations, so upgrades rely only on whatever the builder supplies.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Hands out the single lazily created DAO.
   */
  override val userDao: UserDao
    get() = _userDao.value
}
