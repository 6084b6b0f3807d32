/*
 * Implements DistrictDao against a RoomDatabase using prepared SQLite statements. performBlocking
 * runs save and clear as writable transactions and runs the pid lookup read-only outside a
 * transaction. Each District maps to three text columns, bound and read as id, pid, name.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.zenbetor.app.repository.data.model.District

import kotlin.collections.emptyList
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION",
    "REDUNDANT_PROJECTION", "REMOVAL"])
public class DistrictDao_Impl(
    __db: RoomDatabase,
) : DistrictDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfDistrict: EntityInsertAdapter<District>
    init {
        this.__db = __db
        // Bind positions 1, 2 and 3 match the order of the INSERT column list; changing one
        // requires changing the other.
        this.__insertAdapterOfDistrict = object : EntityInsertAdapter<District>() {
            // OR REPLACE deletes a conflicting row and writes the new one.
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `region_district` (`id`,`pid`,`name`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: District) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.pid)
                statement.bindText(3, entity.name)
            }
        }
    }

    public override fun save(data: List<District>) {
        // All elements are inserted inside one transaction; an empty list changes nothing.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfDistrict.insert(_connection, data)
        }
    }

    public override fun findDistrictById(pid: String): List<District> {
        val _sql: String = "SELECT * FROM region_district WHERE pid =?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, pid)
                // Indices are looked up by column name once; getColumnIndexOrThrow fails fast if
                // the result set lacks one.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfPid: Int = getColumnIndexOrThrow(_stmt, "pid")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _result: MutableList<District> = mutableListOf()
                // Loops while step() reports a row; with no matching pid the returned list is
                // empty.
                while (_stmt.step()) {
                    val _item: District
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpPid: String
                    _tmpPid = _stmt.getText(_columnIndexOfPid)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    _item = District()
                    _item.id = _tmpId
                    _item.pid = _tmpPid
                    _item.name = _tmpName
                    _result.add(_item)
                }
                // The list is returned out of performBlocking after the statement closes.
                _result
            } finally {
                // Runs on both success and exception, so the statement is always released.
                _stmt.close()
            }
        }
    }

    public override fun clear() {
        val _sql: String = "DELETE FROM region_district"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step executes the delete.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * This DAO declares no type converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
