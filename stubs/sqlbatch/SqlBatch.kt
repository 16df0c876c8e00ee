// Stand-in for an R8 outline of several SupportSQLiteDatabase.execSQL calls.
package sqlbatch

import androidx.sqlite.db.SupportSQLiteDatabase

object SqlBatch {
    @JvmStatic
    fun execute(db: SupportSQLiteDatabase, vararg statements: String) = statements.forEach(db::execSQL)
}
