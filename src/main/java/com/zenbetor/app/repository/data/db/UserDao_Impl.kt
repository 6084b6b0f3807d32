/*
 * Maps UserBody objects to rows of the SQLite table `user` and back, through a RoomDatabase.
 * Writes go through two adapters built once in init: an INSERT OR REPLACE for save, and an UPDATE
 * OR REPLACE keyed on userId for modify. Both adapters bind the same fourteen columns in the same
 * order. Reads run SELECT * FROM user, look up each column by name, then step through the rows and
 * build one UserBody per row; getUserList does this once, while getUserListLiveData reruns it
 * whenever the table changes. Every write blocks the caller through performBlocking inside a
 * transaction.
 */
package com.zenbetor.app.repository.data.db

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.zenbetor.app.repository.data.model.UserBody
import kotlin.reflect.KClass

/**
 * Implements UserDao on top of the database passed to the constructor, which every method below
 * uses for its connections.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  /**
   * Passed to performBlocking by the one-off calls; its invalidationTracker drives the LiveData
   * query.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by every save; it prepares the SQL from createQuery and fills it through
   * bind.
   */
  private val __insertAdapterOfUserBody: EntityInsertAdapter<UserBody>

  /**
   * Used by modify; its bind fills one slot more than the insert adapter, for the WHERE key.
   */
  private val __updateAdapterOfUserBody: EntityDeleteOrUpdateAdapter<UserBody>
  init {
    this.__db = __db
    // With INSERT OR REPLACE, a row that breaks a uniqueness constraint, such as a repeated key,
    // is deleted and this one written in its place, so saving a duplicate overwrites instead of
    // failing.
    this.__insertAdapterOfUserBody = object : EntityInsertAdapter<UserBody>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `user` (`userId`,`loginName`,`userName`,`phonenumber`,`avatar`,`sex`,`empower`,`address`,`xjyAccessToken`,`xjyRefreshToken`,`xjyUid`,`xjyTokenExpiresIn`,`admin`,`authingUserId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Slots 1 to 14 must follow the column list in createQuery exactly, so a new UserBody field
      // needs both extended. Nullable strings are bound as SQL NULL rather than text, so they read
      // back as null.
      protected override fun bind(statement: SQLiteStatement, entity: UserBody) {
        statement.bindLong(1, entity.userId.toLong())
        val _tmpLoginName: String? = entity.loginName
        if (_tmpLoginName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLoginName)
        }
        val _tmpUserName: String? = entity.userName
        if (_tmpUserName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUserName)
        }
        val _tmpPhonenumber: String? = entity.phonenumber
        if (_tmpPhonenumber == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPhonenumber)
        }
        val _tmpAvatar: String? = entity.avatar
        if (_tmpAvatar == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAvatar)
        }
        // sex and empower are non-null Ints and are always bound as numbers.
        statement.bindLong(6, entity.sex.toLong())
        statement.bindLong(7, entity.empower.toLong())
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpAddress)
        }
        val _tmpXjyAccessToken: String? = entity.xjyAccessToken
        if (_tmpXjyAccessToken == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpXjyAccessToken)
        }
        val _tmpXjyRefreshToken: String? = entity.xjyRefreshToken
        if (_tmpXjyRefreshToken == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpXjyRefreshToken)
        }
        val _tmpXjyUid: String? = entity.xjyUid
        if (_tmpXjyUid == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpXjyUid)
        }
        statement.bindLong(12, entity.xjyTokenExpiresIn.toLong())
        // Booleans are stored as integers, true as 1 and false as 0; the readers below treat any
        // nonzero value as true.
        statement.bindLong(13, (if (entity.admin) 1 else 0).toLong())
        val _tmpAuthingUserId: String? = entity.authingUserId
        if (_tmpAuthingUserId == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpAuthingUserId)
        }
      }
    }
    this.__updateAdapterOfUserBody = object : EntityDeleteOrUpdateAdapter<UserBody>() {
      // Both SET userId and the WHERE use the entity's own userId, so the key never changes. A
      // UserBody whose id has no row updates nothing.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `user` SET `userId` = ?,`loginName` = ?,`userName` = ?,`phonenumber` = ?,`avatar` = ?,`sex` = ?,`empower` = ?,`address` = ?,`xjyAccessToken` = ?,`xjyRefreshToken` = ?,`xjyUid` = ?,`xjyTokenExpiresIn` = ?,`admin` = ?,`authingUserId` = ? WHERE `userId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserBody) {
        statement.bindLong(1, entity.userId.toLong())
        val _tmpLoginName: String? = entity.loginName
        if (_tmpLoginName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLoginName)
        }
        val _tmpUserName: String? = entity.userName
        if (_tmpUserName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUserName)
        }
        val _tmpPhonenumber: String? = entity.phonenumber
        if (_tmpPhonenumber == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPhonenumber)
        }
        val _tmpAvatar: String? = entity.avatar
        if (_tmpAvatar == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAvatar)
        }
        statement.bindLong(6, entity.sex.toLong())
        statement.bindLong(7, entity.empower.toLong())
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpAddress)
        }
        val _tmpXjyAccessToken: String? = entity.xjyAccessToken
        if (_tmpXjyAccessToken == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpXjyAccessToken)
        }
        val _tmpXjyRefreshToken: String? = entity.xjyRefreshToken
        if (_tmpXjyRefreshToken == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpXjyRefreshToken)
        }
        val _tmpXjyUid: String? = entity.xjyUid
        if (_tmpXjyUid == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpXjyUid)
        }
        statement.bindLong(12, entity.xjyTokenExpiresIn.toLong())
        statement.bindLong(13, (if (entity.admin) 1 else 0).toLong())
        val _tmpAuthingUserId: String? = entity.authingUserId
        if (_tmpAuthingUserId == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpAuthingUserId)
        }
        // Slot 15 is the WHERE key. Because it is bound from the same field as slot 1, the update
        // targets the row whose id matches the object.
        statement.bindLong(15, entity.userId.toLong())
      }
    }
  }

  /**
   * The arguments false, true mean a writable connection inside a transaction, so the insert
   * either completes or is rolled back when it throws.
   */
  public override fun save(body: UserBody): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfUserBody.insert(_connection, body)
  }

  /**
   * Rewrites every column of the matching row, nulls included, so fields left null on user
   * overwrite the stored values.
   */
  public override fun modify(user: UserBody): Unit = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfUserBody.handle(_connection, user)
  }

  /**
   * Runs on a read-only connection without a transaction and returns an empty list when the table
   * has no rows.
   */
  public override fun getUserList(): List<UserBody> = performBlocking(__db, true, false) {
      _connection ->
    val _sql: String = "SELECT * FROM user"
    // Prepared fresh on every call and closed in the finally block below.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Columns are found by name once, before the loop, so per-row reads use plain indices; a
      // missing column throws here instead of partway through the rows.
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfLoginName: Int = getColumnIndexOrThrow(_stmt, "loginName")
      val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
      val _columnIndexOfPhonenumber: Int = getColumnIndexOrThrow(_stmt, "phonenumber")
      val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
      val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
      val _columnIndexOfEmpower: Int = getColumnIndexOrThrow(_stmt, "empower")
      val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
      val _columnIndexOfXjyAccessToken: Int = getColumnIndexOrThrow(_stmt, "xjyAccessToken")
      val _columnIndexOfXjyRefreshToken: Int = getColumnIndexOrThrow(_stmt, "xjyRefreshToken")
      val _columnIndexOfXjyUid: Int = getColumnIndexOrThrow(_stmt, "xjyUid")
      val _columnIndexOfXjyTokenExpiresIn: Int = getColumnIndexOrThrow(_stmt, "xjyTokenExpiresIn")
      val _columnIndexOfAdmin: Int = getColumnIndexOrThrow(_stmt, "admin")
      val _columnIndexOfAuthingUserId: Int = getColumnIndexOrThrow(_stmt, "authingUserId")
      val _result: MutableList<UserBody> = mutableListOf()
      // step moves to the next row and returns false after the last one, which ends the loop.
      while (_stmt.step()) {
        val _item: UserBody
        _item = UserBody()
        val _tmpUserId: Int
        // toInt keeps only the low 32 bits, so a stored 4294967297 would read back as 1.
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        _item.userId = _tmpUserId
        // isNull is checked first so that SQL NULL becomes a Kotlin null rather than text.
        if (_stmt.isNull(_columnIndexOfLoginName)) {
          _item.loginName = null
        } else {
          _item.loginName = _stmt.getText(_columnIndexOfLoginName)
        }
        if (_stmt.isNull(_columnIndexOfUserName)) {
          _item.userName = null
        } else {
          _item.userName = _stmt.getText(_columnIndexOfUserName)
        }
        if (_stmt.isNull(_columnIndexOfPhonenumber)) {
          _item.phonenumber = null
        } else {
          _item.phonenumber = _stmt.getText(_columnIndexOfPhonenumber)
        }
        if (_stmt.isNull(_columnIndexOfAvatar)) {
          _item.avatar = null
        } else {
          _item.avatar = _stmt.getText(_columnIndexOfAvatar)
        }
        val _tmpSex: Int
        _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
        _item.sex = _tmpSex
        val _tmpEmpower: Int
        _tmpEmpower = _stmt.getLong(_columnIndexOfEmpower).toInt()
        _item.empower = _tmpEmpower
        if (_stmt.isNull(_columnIndexOfAddress)) {
          _item.address = null
        } else {
          _item.address = _stmt.getText(_columnIndexOfAddress)
        }
        if (_stmt.isNull(_columnIndexOfXjyAccessToken)) {
          _item.xjyAccessToken = null
        } else {
          _item.xjyAccessToken = _stmt.getText(_columnIndexOfXjyAccessToken)
        }
        if (_stmt.isNull(_columnIndexOfXjyRefreshToken)) {
          _item.xjyRefreshToken = null
        } else {
          _item.xjyRefreshToken = _stmt.getText(_columnIndexOfXjyRefreshToken)
        }
        if (_stmt.isNull(_columnIndexOfXjyUid)) {
          _item.xjyUid = null
        } else {
          _item.xjyUid = _stmt.getText(_columnIndexOfXjyUid)
        }
        val _tmpXjyTokenExpiresIn: Int
        _tmpXjyTokenExpiresIn = _stmt.getLong(_columnIndexOfXjyTokenExpiresIn).toInt()
        _item.xjyTokenExpiresIn = _tmpXjyTokenExpiresIn
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfAdmin).toInt()
        // Any nonzero value counts as true: a stored 1 or 2 gives admin = true, and 0 gives false.
        _item.admin = _tmp != 0
        if (_stmt.isNull(_columnIndexOfAuthingUserId)) {
          _item.authingUserId = null
        } else {
          _item.authingUserId = _stmt.getText(_columnIndexOfAuthingUserId)
        }
        _result.add(_item)
      }
      _result
    } finally {
      // Closing here frees the prepared statement even when a column lookup or a read throws.
      _stmt.close()
    }
  }

  /**
   * Unlike getUserList, the query runs while the LiveData is observed and again after each write
   * to the user table; it does not open a transaction.
   */
  public override fun getUserListLiveData(): LiveData<List<UserBody>> {
    // Captured by the lambda and reused on every rerun.
    val _createLiveDataSql: String = "SELECT * FROM user"
    // The table list tells the invalidation tracker which writes trigger a requery; a query that
    // read more tables would need each one listed here.
    return __db.invalidationTracker.createLiveData(arrayOf("user"), false) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_createLiveDataSql)
      try {
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfLoginName: Int = getColumnIndexOrThrow(_stmt, "loginName")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfPhonenumber: Int = getColumnIndexOrThrow(_stmt, "phonenumber")
        val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
        val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
        val _columnIndexOfEmpower: Int = getColumnIndexOrThrow(_stmt, "empower")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfXjyAccessToken: Int = getColumnIndexOrThrow(_stmt, "xjyAccessToken")
        val _columnIndexOfXjyRefreshToken: Int = getColumnIndexOrThrow(_stmt, "xjyRefreshToken")
        val _columnIndexOfXjyUid: Int = getColumnIndexOrThrow(_stmt, "xjyUid")
        val _columnIndexOfXjyTokenExpiresIn: Int = getColumnIndexOrThrow(_stmt, "xjyTokenExpiresIn")
        val _columnIndexOfAdmin: Int = getColumnIndexOrThrow(_stmt, "admin")
        val _columnIndexOfAuthingUserId: Int = getColumnIndexOrThrow(_stmt, "authingUserId")
        val _result: MutableList<UserBody> = mutableListOf()
        // The row mapping matches getUserList field for field, so a change to one must be made in
        // the other.
        while (_stmt.step()) {
          val _item: UserBody
          _item = UserBody()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          _item.userId = _tmpUserId
          if (_stmt.isNull(_columnIndexOfLoginName)) {
            _item.loginName = null
          } else {
            _item.loginName = _stmt.getText(_columnIndexOfLoginName)
          }
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _item.userName = null
          } else {
            _item.userName = _stmt.getText(_columnIndexOfUserName)
          }
          if (_stmt.isNull(_columnIndexOfPhonenumber)) {
            _item.phonenumber = null
          } else {
            _item.phonenumber = _stmt.getText(_columnIndexOfPhonenumber)
          }
          if (_stmt.isNull(_columnIndexOfAvatar)) {
            _item.avatar = null
          } else {
            _item.avatar = _stmt.getText(_columnIndexOfAvatar)
          }
          val _tmpSex: Int
          _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
          _item.sex = _tmpSex
          val _tmpEmpower: Int
          _tmpEmpower = _stmt.getLong(_columnIndexOfEmpower).toInt()
          _item.empower = _tmpEmpower
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _item.address = null
          } else {
            _item.address = _stmt.getText(_columnIndexOfAddress)
          }
          if (_stmt.isNull(_columnIndexOfXjyAccessToken)) {
            _item.xjyAccessToken = null
          } else {
            _item.xjyAccessToken = _stmt.getText(_columnIndexOfXjyAccessToken)
          }
          if (_stmt.isNull(_columnIndexOfXjyRefreshToken)) {
            _item.xjyRefreshToken = null
          } else {
            _item.xjyRefreshToken = _stmt.getText(_columnIndexOfXjyRefreshToken)
          }
          if (_stmt.isNull(_columnIndexOfXjyUid)) {
            _item.xjyUid = null
          } else {
            _item.xjyUid = _stmt.getText(_columnIndexOfXjyUid)
          }
          val _tmpXjyTokenExpiresIn: Int
          _tmpXjyTokenExpiresIn = _stmt.getLong(_columnIndexOfXjyTokenExpiresIn).toInt()
          _item.xjyTokenExpiresIn = _tmpXjyTokenExpiresIn
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAdmin).toInt()
          _item.admin = _tmp != 0
          if (_stmt.isNull(_columnIndexOfAuthingUserId)) {
            _item.authingUserId = null
          } else {
            _item.authingUserId = _stmt.getText(_columnIndexOfAuthingUserId)
          }
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row in one step inside a transaction; step's result is ignored because a DELETE
   * yields no rows. An observed getUserListLiveData then reloads as an empty list.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM user"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Changes only the avatar column of the row whose userId matches. When no row matches, the table
   * is left as it was and no error is raised.
   */
  public override fun modifyAvatarById(userId: Int, avatar: String): Unit =
      performBlocking(__db, false, true) { _connection ->
    val _sql: String = "UPDATE user SET avatar =? WHERE userId=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Slot 1 is the SET value and slot 2 the WHERE key, following the order of the ? marks in
      // the SQL.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, avatar)
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes nickname into the userName column, not loginName, and leaves every other column as it
   * was; an unmatched userId changes nothing.
   */
  public override fun modifyNicknameById(userId: Int, nickname: String): Unit =
      performBlocking(__db, false, true) { _connection ->
    val _sql: String = "UPDATE user SET userName =? WHERE userId=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, nickname)
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns an empty list because every column maps straight to an integer or text, so no type
   * converters are needed.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
