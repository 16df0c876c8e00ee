package adapter

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.cache.query.Table

/** Inserts or replaces rows of the table that kind 7 to 17 picks from [Table.ALL]. */
class InsertAdapter(database: RoomDatabase, kind: Int) : EntityInsertionAdapter<Any>(database) {
    val table = Table.ALL[kind - 7]

    override fun createQuery() = table.columns.joinToString(", ", "INSERT OR REPLACE INTO `${table.name}` (", ") VALUES (") { "`$it`" } +
        table.columns.joinToString(", ") { "?" } + ")"

    override fun bind(statement: SupportSQLiteStatement, entity: Any) = table.bind(statement, entity)
}
