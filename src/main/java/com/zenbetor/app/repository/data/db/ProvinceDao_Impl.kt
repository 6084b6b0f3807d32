/*
 * Implements ProvinceDao over a RoomDatabase: save binds each Province's id, pid and name into an
 * upsert on region_province, getProvinceList reads every row back into new Province objects, and
 * clear empties the table. Writes run through performBlocking on a writable connection inside a
 * transaction, and reads run on a read-only connection outside one. Each statement prepared here
 * is closed in a finally block.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.zenbetor.app.repository.data.model.Province
import kotlin.reflect.KClass

@Suppress("ktlint")
@SuppressWarnings(value = ["unchecked", "deprecation", "removal"])
public class ProvinceDao_Impl(
  __db: RoomDatabase,
) : ProvinceDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfProvince: EntityInsertAdapter<Province>
  init {
    this.__db = __db
    // Because the insert uses OR REPLACE and id is the table's primary key, saving two provinces
    // with the same id keeps only the later row.
    this.__insertAdapterOfProvince = object : EntityInsertAdapter<Province>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `region_province` (`id`,`pid`,`name`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Province) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.pid)
        statement.bindText(3, entity.name)
      }
    }
  }

  public override fun save(data: List<Province>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfProvince.insert(_connection, data)
  }

  public override fun getProvinceList(): List<Province> {
    val _sql: String = "SELECT * FROM region_province"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up once by name before stepping, and a missing column throws
        // instead of reading a wrong index.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPid: Int = getColumnIndexOrThrow(_stmt, "pid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<Province> = mutableListOf()
        // An empty table gives an empty list, not null.
        while (_stmt.step()) {
          val _item: Province
          _item = Province()
          _item.id = _stmt.getText(_columnIndexOfId)
          _item.pid = _stmt.getText(_columnIndexOfPid)
          _item.name = _stmt.getText(_columnIndexOfName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear(): Unit {
    val _sql: String = "DELETE FROM region_province"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
