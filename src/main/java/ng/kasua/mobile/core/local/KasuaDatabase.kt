/*
 * Opens the app's one Room database, built once per process with a migration for each step from
 * version 1 up to VERSION.
 */
package ng.kasua.mobile.core.local

import android.content.Context
import androidx.room.Room
import app.cache.query.CreateTablesMigration
import app.cache.query.WorkspaceDataDao
import m2.RoomDatabaseHandle

/** The app's local cache; version 1 had the base tables, each later version added one CreateTablesMigration group. */
abstract class KasuaDatabase : RoomDatabaseHandle() {
    abstract fun workspaceDataDao(): WorkspaceDataDao

    companion object {
        const val VERSION = 6
        /**
         * VERSION - 1 gives 5 steps: index 0 migrates 1 to 2 and index 4 migrates 5 to 6, with the
         * index as the third argument.
         */
        val MIGRATIONS = Array(VERSION - 1) { CreateTablesMigration(it + 1, it + 2, it) }

        @Volatile
        private var instance: KasuaDatabase? = null

        /**
         * The volatile read skips the lock once built; the second check inside synchronized stops
         * two threads from building two instances.
         */
        fun get(context: Context): KasuaDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context, KasuaDatabase::class.java, "kasua.db").addMigrations(*MIGRATIONS).build().also { instance = it }
        }
    }
}
