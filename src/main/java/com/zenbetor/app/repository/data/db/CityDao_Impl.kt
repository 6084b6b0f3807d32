/*
 * Implements CityDao over a RoomDatabase with hand-bound SQLite statements. Every method runs
 * through performBlocking, whose flags mark save and clear as writable transactions and the lookup
 * as read-only without a transaction. City rows map to three text columns, bound and read in the
 * order id, pid, name.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.zenbetor.app.repository.data.model.City

import kotlin.collections.emptyList
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION",
    "REDUNDANT_PROJECTION", "REMOVAL"])
public class CityDao_Impl(
    __db: RoomDatabase,
) : CityDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfCity: EntityInsertAdapter<City>
    init {
        this.__db = __db
        // Parameter positions 1 to 3 follow the column list in the INSERT, so reordering either
        // side must keep them aligned.
        this.__insertAdapterOfCity = object : EntityInsertAdapter<City>() {
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `region_city` (`id`,`pid`,`name`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: City) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.pid)
                statement.bindText(3, entity.name)
            }
        }
    }

    public override fun save(data: List<City>) {
        // The adapter inserts every list element inside one transaction; an empty list writes
        // nothing.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfCity.insert(_connection, data)
        }
    }

    public override fun findCityById(pid: String): List<City> {
        val _sql: String = "SELECT * FROM region_city WHERE pid =?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, pid)
                // Column indices are resolved once before the loop; a missing column throws
                // instead of reading the wrong field.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfPid: Int = getColumnIndexOrThrow(_stmt, "pid")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _result: MutableList<City> = mutableListOf()
                // step() returns true while rows remain, so no match yields an empty list; each
                // row becomes a fresh City.
                while (_stmt.step()) {
                    val _item: City
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpPid: String
                    _tmpPid = _stmt.getText(_columnIndexOfPid)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    _item = City()
                    _item.id = _tmpId
                    _item.pid = _tmpPid
                    _item.name = _tmpName
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even if binding or reading throws.
                _stmt.close()
            }
        }
    }

    public override fun clear() {
        val _sql: String = "DELETE FROM region_city"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single step runs the DELETE.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * This DAO requires no type converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
