/*
 * Implements StreetDao over a RoomDatabase: an upsert adapter for save, a parameterized select for
 * findStreetById and a full delete for clear. Reads run read-only outside a transaction and writes
 * run inside one. Each prepared statement is closed in a finally block, even when stepping throws.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.zenbetor.app.repository.data.model.Street
import kotlin.reflect.KClass

@Suppress("ktlint")
@SuppressWarnings(value = ["unchecked", "deprecation", "removal"])
public class StreetDao_Impl(
  __db: RoomDatabase,
) : StreetDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfStreet: EntityInsertAdapter<Street>
  init {
    this.__db = __db
    this.__insertAdapterOfStreet = object : EntityInsertAdapter<Street>() {
      // OR REPLACE with id as primary key means a repeated id overwrites the stored street instead
      // of failing the batch.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `region_street` (`id`,`pid`,`name`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Street) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.pid)
        statement.bindText(3, entity.name)
      }
    }
  }

  public override fun save(data: List<Street>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfStreet.insert(_connection, data)
  }

  public override fun findStreetById(pid: String): List<Street> {
    val _sql: String = "SELECT * FROM region_street WHERE pid =?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The pid is bound to the only placeholder, at index 1, since SQLite parameter indexes
        // start at 1; for pid "P1" only rows whose pid is exactly P1 are returned.
        _stmt.bindText(_argIndex, pid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPid: Int = getColumnIndexOrThrow(_stmt, "pid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<Street> = mutableListOf()
        while (_stmt.step()) {
          val _item: Street
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPid: String
          _tmpPid = _stmt.getText(_columnIndexOfPid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          // Values are read into locals first because Street is built through its constructor
          // rather than set field by field.
          _item = Street(_tmpId,_tmpPid,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear(): Unit {
    val _sql: String = "DELETE FROM region_street"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE, which returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
