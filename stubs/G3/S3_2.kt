// Stand-in for androidx.room.util.CursorUtil: a = getColumnIndexOrThrow.
package G3

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

object S3_2 {
    @JvmStatic
    fun a(cursor: Cursor, name: String) = getColumnIndexOrThrow(cursor, name)
}
