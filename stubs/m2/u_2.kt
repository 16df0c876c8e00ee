// Stand-in for androidx.room.RoomSQLiteQuery (the name the decompiled DAO code uses); j() = release().
package m2

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

open class u_2(@JvmField val query: RoomSQLiteQuery) : SupportSQLiteQuery by query {
    fun j() = query.release()
}
