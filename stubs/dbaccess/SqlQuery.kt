// Stand-in for androidx.room.RoomSQLiteQuery as the DAO calls it: acquire(argCount, sql) and bindLong(value, index).
package dbaccess

import androidx.room.RoomSQLiteQuery
import m2.u_2

class SqlQuery private constructor(query: RoomSQLiteQuery) : u_2(query) {
    fun bindString(index: Int, value: String) = query.bindString(index, value)
    fun bindLong(value: Long, index: Int) = query.bindLong(index, value)

    companion object {
        @JvmStatic
        fun acquire(argCount: Int, sql: String) = SqlQuery(RoomSQLiteQuery.acquire(sql, argCount))
    }
}
