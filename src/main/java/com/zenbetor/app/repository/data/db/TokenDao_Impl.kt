/*
 * Implements the token DAO on a RoomDatabase by preparing SQLite statements on the connection that
 * performBlocking passes in. Writes go through one insert adapter built in init. Reads turn each
 * row into a TokenBody. The statements this class prepares itself are closed in finally blocks, so
 * a failed step or read does not leak them.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.zenbetor.app.repository.data.model.TokenBody

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TokenDao_Impl(
  __db: RoomDatabase,
) : TokenDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTokenBody: EntityInsertAdapter<TokenBody>
  init {
    this.__db = __db
    this.__insertAdapterOfTokenBody = object : EntityInsertAdapter<TokenBody>() {
      // nullif turns an id of 0 into NULL, so SQLite's AUTOINCREMENT assigns a fresh key. For
      // example, a TokenBody with id 0 becomes the next row, while one with id 5 replaces row 5.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `token` (`access_token`,`id_das_token`,`id`) VALUES (?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: TokenBody) {
        statement.bindText(1, entity.accessToken)
        statement.bindText(2, entity.idDasToken)
        statement.bindLong(3, entity.id.toLong())
      }
    }
  }

  /**
   * The flags request a writable connection inside a transaction; the read below passes true,
   * false for a read-only connection with no transaction.
   */
  public override fun save(data: TokenBody): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfTokenBody.insert(_connection, data)
  }

  public override fun getTokenList(): List<TokenBody> {
    val _sql: String = "SELECT * FROM token"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop, and this throws if the
        // result set lacks the column.
        val _columnIndexOfAccessToken: Int =
            getColumnIndexOrThrow(_stmt, "access_token")
        val _columnIndexOfIdDasToken: Int =
            getColumnIndexOrThrow(_stmt, "id_das_token")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<TokenBody> = mutableListOf()
        while (_stmt.step()) {
          val _item: TokenBody
          val _tmpAccessToken: String
          _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken)
          val _tmpIdDasToken: String
          _tmpIdDasToken = _stmt.getText(_columnIndexOfIdDasToken)
          // The id is not a constructor argument, so it is set after construction, and the stored
          // Long is narrowed to Int.
          _item = TokenBody(_tmpAccessToken,_tmpIdDasToken)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          _item.id = _tmpId
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM token"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE, which returns no rows to iterate.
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
