// Stand-in for androidx.room.util.DBUtil: b(db, query) = query(db, query, false, null).
package G3

import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

object T3_2 {
    @JvmStatic
    fun b(db: RoomDatabase, query: SupportSQLiteQuery) = query(db, query, false, null)
}
