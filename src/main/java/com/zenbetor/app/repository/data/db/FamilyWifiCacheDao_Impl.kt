/*
 * Implements FamilyWifiCacheDao on a RoomDatabase by running each operation through
 * performBlocking on a connection from that database. Writes go through a prepared insert adapter
 * inside a transaction. Reads prepare SQL, bind the SSID where needed, map rows into
 * FamilyWifiCache objects and close the statement in a finally block.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.zenbetor.app.repository.data.model.FamilyWifiCache
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class FamilyWifiCacheDao_Impl(
  __db: RoomDatabase,
) : FamilyWifiCacheDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFamilyWifiCache: EntityInsertAdapter<FamilyWifiCache>
  init {
    this.__db = __db
    this.__insertAdapterOfFamilyWifiCache = object : EntityInsertAdapter<FamilyWifiCache>() {
      // nullif turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id. For
      // example, a new entry with id 0 gets a fresh id, while one with id 5 replaces any existing
      // row 5.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `family_wifi_cache` (`wifi_ssid`,`wifi_password`,`id`) VALUES (?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: FamilyWifiCache) {
        statement.bindText(1, entity.wifiSsid)
        statement.bindText(2, entity.wifiPassword)
        statement.bindLong(3, entity.id)
      }
    }
  }

  /**
   * Runs writable and inside a transaction, as set by performBlocking's read-only flag (false) and
   * in-transaction flag (true).
   */
  public override fun save(cache: FamilyWifiCache): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfFamilyWifiCache.insert(_connection, cache)
  }

  public override fun getWifiCache(wifiSsid: String): FamilyWifiCache? {
    val _sql: String = "SELECT * FROM family_wifi_cache WHERE wifi_ssid = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, wifiSsid)
        // Column positions are looked up by name and throw if a column is missing from the result.
        val _columnIndexOfWifiSsid: Int = getColumnIndexOrThrow(_stmt, "wifi_ssid")
        val _columnIndexOfWifiPassword: Int = getColumnIndexOrThrow(_stmt, "wifi_password")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: FamilyWifiCache?
        if (_stmt.step()) {
          val _tmpWifiSsid: String
          _tmpWifiSsid = _stmt.getText(_columnIndexOfWifiSsid)
          val _tmpWifiPassword: String
          _tmpWifiPassword = _stmt.getText(_columnIndexOfWifiPassword)
          _result = FamilyWifiCache(_tmpWifiSsid, _tmpWifiPassword)
          // The constructor takes only the SSID and password, so the stored id is assigned
          // afterwards.
          _result.id = _stmt.getLong(_columnIndexOfId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): MutableList<FamilyWifiCache> {
    val _sql: String = "SELECT * FROM family_wifi_cache"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfWifiSsid: Int = getColumnIndexOrThrow(_stmt, "wifi_ssid")
        val _columnIndexOfWifiPassword: Int = getColumnIndexOrThrow(_stmt, "wifi_password")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<FamilyWifiCache> = mutableListOf()
        // An empty table yields an empty list.
        while (_stmt.step()) {
          val _item: FamilyWifiCache
          val _tmpWifiSsid: String
          _tmpWifiSsid = _stmt.getText(_columnIndexOfWifiSsid)
          val _tmpWifiPassword: String
          _tmpWifiPassword = _stmt.getText(_columnIndexOfWifiPassword)
          _item = FamilyWifiCache(_tmpWifiSsid, _tmpWifiPassword)
          _item.id = _stmt.getLong(_columnIndexOfId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear(): Unit {
    val _sql: String = "DELETE FROM family_wifi_cache"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE, which returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because every column maps directly to String or Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
