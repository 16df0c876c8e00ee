// Stand-in for androidx.room.CoroutinesRoom.execute: query(db, signal, callable) and transaction(db, callable).
package dbaccess

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object DbCoroutines {
    @JvmStatic
    suspend fun <R> query(db: RoomDatabase, signal: CancellationSignal, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, false, signal, callable)

    @JvmStatic
    suspend fun <R> transaction(db: RoomDatabase, callable: Callable<R>): R = CoroutinesRoom.execute(db, true, callable)
}
