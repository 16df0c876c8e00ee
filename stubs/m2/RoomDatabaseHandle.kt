// Stand-in for androidx.room.RoomDatabase under the name the decompiled DAO code uses.
package m2

import androidx.room.RoomDatabase

abstract class RoomDatabaseHandle : RoomDatabase()
