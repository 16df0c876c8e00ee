// Stand-in for androidx.sqlite.db.SupportSQLiteStatement as the DAO calls it: bindLong/bindDouble take the value first.
package s2

import androidx.sqlite.db.SupportSQLiteStatement

class BoundStatement(@JvmField val statement: SupportSQLiteStatement) {
    fun bindString(index: Int, value: String) = statement.bindString(index, value)
    fun bindLong(value: Long, index: Int) = statement.bindLong(index, value)
    fun bindDouble(value: Double, index: Int) = statement.bindDouble(index, value)
    fun bindNull(index: Int) = statement.bindNull(index)
    fun execute() = statement.executeUpdateDelete()
}
