/*
 * Supplies Room's open helper, invalidation tracker and table clearing for KasuaDatabase by hand.
 * A fresh database gets the base tables, then every migration in order, then Room's master table
 * stamped with IDENTITY. Schema validation always passes, so only the identity hash ties the
 * stored schema to this code. Dropping, tracking and clearing all walk Table.ALL, so a table
 * missing from that list is left out of all three.
 */
package ng.kasua.mobile.core.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cache.query.Table
import app.cache.query.WorkspaceDataDao_Impl

/** What Room's processor would generate for [KasuaDatabase]; the schema is not validated beyond the identity hash. */
class KasuaDatabase_Impl : KasuaDatabase() {
    /**
     * Lazy, so the DAO is built on first use and then shared.
     */
    private val dao by lazy { WorkspaceDataDao_Impl(this) }

    override fun workspaceDataDao() = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                Table.BASE_SQL.forEach(db::execSQL)
                // Running every migration after BASE_SQL gives a new install the same schema as a
                // device that upgraded step by step, so each migration group must also run cleanly
                // on a fresh database.
                MIGRATIONS.forEach { it.migrate(db) }
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                // Stores IDENTITY so later opens can compare it with the identity hashes passed to
                // RoomOpenHelper.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) = Table.ALL.forEach { db.execSQL("DROP TABLE IF EXISTS `${it.name}`") }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Hands the open connection to the database and starts table-change tracking for
                // its observers.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) = dropFtsSyncTriggers(db)

            // Always reports valid, so a table that differs from what the DAO expects is not
            // caught on open.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY, IDENTITY)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build(),
        )
    }

    /**
     * Tracks every table name in Table.ALL, so a write to any of them can invalidate observers.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, *Table.ALL.map { it.name }.toTypedArray())

    /**
     * Deletes rows but keeps tables, with one DELETE per table.
     */
    override fun clearAllTables() = Table.ALL.forEach { openHelper.writableDatabase.execSQL("DELETE FROM `${it.name}`") }

    private companion object {
        /**
         * Written into the master table on create and passed as both identity hashes to
         * RoomOpenHelper.
         */
        const val IDENTITY = "kasua-6"
    }
}
