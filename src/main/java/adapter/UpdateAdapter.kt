package adapter

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.cache.query.Table

/** Updates the row with the entity's key in the table that kind 21 to 29 picks from [Table.ALL]. */
class UpdateAdapter(database: RoomDatabase, kind: Int) : EntityDeletionOrUpdateAdapter<Any>(database) {
    val table = Table.ALL[kind - 21]

    override fun createQuery() = table.columns.joinToString(", ", "UPDATE OR ABORT `${table.name}` SET ", " WHERE `${table.key}` = ?") { "`$it` = ?" }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        table.bind(statement, entity)
        statement.bindString(table.columns.size + 1, entity.javaClass.getMethod("get" + table.key.replaceFirstChar(Char::uppercaseChar)).invoke(entity) as String)
    }
}
