/*
 * Implements FamilyDao on top of a Room database: an insert adapter binds each FamilyBody's
 * fourteen fields to an INSERT OR REPLACE statement, and the read, clear and delete methods each
 * prepare raw SQL on a connection obtained through performBlocking. Reads look up every column
 * index once, then step through the rows and rebuild one FamilyBody per row. The database handle
 * is the only shared state. Each method closes its statement in a finally block, so a failing
 * bind, step or row mapping still releases it.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.zenbetor.app.repository.data.model.FamilyBody

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class FamilyDao_Impl(
  __db: RoomDatabase,
) : FamilyDao {
  /**
   * Passed to every performBlocking call; connections and transactions come from this handle.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert call.
   */
  private val __insertAdapterOfFamilyBody: EntityInsertAdapter<FamilyBody>
  init {
    this.__db = __db
    this.__insertAdapterOfFamilyBody = object : EntityInsertAdapter<FamilyBody>() {
      // On a conflict with an existing unique key, SQLite replaces that row instead of failing.
      // The fourteen placeholders are filled by bind in the listed column order.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `family` (`familyId`,`familyName`,`regionId`,`province`,`city`,`county`,`address`,`area`,`location`,`glass`,`houseStatus`,`phonenumber`,`heatingType`,`fanTrayStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Int fields are widened to Long for bindLong. Only area, location and phonenumber are
      // nullable here; they get an explicit bindNull because bindText takes a non-null String.
      protected override fun bind(statement: SQLiteStatement, entity: FamilyBody) {
        statement.bindLong(1, entity.familyId.toLong())
        statement.bindText(2, entity.familyName)
        statement.bindLong(3, entity.regionId.toLong())
        statement.bindText(4, entity.province)
        statement.bindText(5, entity.city)
        statement.bindText(6, entity.county)
        statement.bindText(7, entity.address)
        val _tmpArea: String? = entity.area
        if (_tmpArea == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpArea)
        }
        val _tmpLocation: String? = entity.location
        if (_tmpLocation == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpLocation)
        }
        statement.bindText(10, entity.glass)
        statement.bindLong(11, entity.houseStatus.toLong())
        val _tmpPhonenumber: String? = entity.phonenumber
        if (_tmpPhonenumber == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpPhonenumber)
        }
        statement.bindLong(13, entity.heatingType.toLong())
        statement.bindLong(14, entity.fanTrayStatus.toLong())
      }
    }
  }

  /**
   * Runs read-write inside a transaction, so the whole list is inserted or none of it is; an empty
   * list inserts nothing.
   */
  public override fun insert(`data`: List<FamilyBody>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfFamilyBody.insert(_connection, data)
  }

  /**
   * Opens a read-only connection without a transaction and returns an empty list when the table
   * has no rows.
   */
  public override fun getFamilyList(): List<FamilyBody> {
    val _sql: String = "SELECT * FROM family"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Throws if a column is missing from the result, so a schema mismatch fails before any row
        // is read.
        val _columnIndexOfFamilyId: Int = getColumnIndexOrThrow(_stmt, "familyId")
        val _columnIndexOfFamilyName: Int = getColumnIndexOrThrow(_stmt, "familyName")
        val _columnIndexOfRegionId: Int = getColumnIndexOrThrow(_stmt, "regionId")
        val _columnIndexOfProvince: Int = getColumnIndexOrThrow(_stmt, "province")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfCounty: Int = getColumnIndexOrThrow(_stmt, "county")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfArea: Int = getColumnIndexOrThrow(_stmt, "area")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfGlass: Int = getColumnIndexOrThrow(_stmt, "glass")
        val _columnIndexOfHouseStatus: Int = getColumnIndexOrThrow(_stmt, "houseStatus")
        val _columnIndexOfPhonenumber: Int = getColumnIndexOrThrow(_stmt, "phonenumber")
        val _columnIndexOfHeatingType: Int = getColumnIndexOrThrow(_stmt, "heatingType")
        val _columnIndexOfFanTrayStatus: Int = getColumnIndexOrThrow(_stmt, "fanTrayStatus")
        val _result: MutableList<FamilyBody> = mutableListOf()
        // step returns true while a row is available and false once the result is exhausted.
        while (_stmt.step()) {
          val _item: FamilyBody
          val _tmpFamilyId: Int
          // toInt keeps only the low 32 bits of the stored 64-bit value, so 4294967297 would read
          // back as 1.
          _tmpFamilyId = _stmt.getLong(_columnIndexOfFamilyId).toInt()
          val _tmpFamilyName: String
          // Read without a null check; only area, location and phonenumber are tested with isNull.
          _tmpFamilyName = _stmt.getText(_columnIndexOfFamilyName)
          val _tmpRegionId: Int
          _tmpRegionId = _stmt.getLong(_columnIndexOfRegionId).toInt()
          val _tmpProvince: String
          _tmpProvince = _stmt.getText(_columnIndexOfProvince)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpCounty: String
          _tmpCounty = _stmt.getText(_columnIndexOfCounty)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpArea: String?
          if (_stmt.isNull(_columnIndexOfArea)) {
            _tmpArea = null
          } else {
            _tmpArea = _stmt.getText(_columnIndexOfArea)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpGlass: String
          _tmpGlass = _stmt.getText(_columnIndexOfGlass)
          val _tmpHouseStatus: Int
          _tmpHouseStatus = _stmt.getLong(_columnIndexOfHouseStatus).toInt()
          val _tmpPhonenumber: String?
          if (_stmt.isNull(_columnIndexOfPhonenumber)) {
            _tmpPhonenumber = null
          } else {
            _tmpPhonenumber = _stmt.getText(_columnIndexOfPhonenumber)
          }
          val _tmpHeatingType: Int
          _tmpHeatingType = _stmt.getLong(_columnIndexOfHeatingType).toInt()
          val _tmpFanTrayStatus: Int
          _tmpFanTrayStatus = _stmt.getLong(_columnIndexOfFanTrayStatus).toInt()
          _item = FamilyBody(_tmpFamilyId,_tmpFamilyName,_tmpRegionId,_tmpProvince,_tmpCity,_tmpCounty,_tmpAddress,_tmpArea,_tmpLocation,_tmpGlass,_tmpHouseStatus,_tmpPhonenumber,_tmpHeatingType,_tmpFanTrayStatus)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs on success and on any exception, so the prepared statement is never left open.
        _stmt.close()
      }
    }
  }

  /**
   * A single step executes the DELETE and removes every row, inside a write transaction.
   */
  public override fun clear(): Unit {
    val _sql: String = "DELETE FROM family"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Binds id to the single placeholder; an id with no matching row deletes nothing and raises no
   * error.
   */
  public override fun deleteFamilyById(id: Int) {
    val _sql: String = "DELETE FROM family WHERE familyId =?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every stored field is an Int or a String, which SQLite binds directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
