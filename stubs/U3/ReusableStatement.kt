// Stand-in for androidx.room.SharedSQLiteStatement, handing out s2.BoundStatement.
package U3

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import s2.BoundStatement

abstract class ReusableStatement(database: RoomDatabase) {
    private val shared = object : SharedSQLiteStatement(database) {
        override fun createQuery() = this@ReusableStatement.createQuery()
    }

    abstract fun createQuery(): String

    fun acquire() = BoundStatement(shared.acquire())

    fun release(statement: BoundStatement) = shared.release(statement.statement)
}
