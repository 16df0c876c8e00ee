// Stands for androidx.core.os.HandlerCompat: a is createAsync.
package F3

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat

object H5_2 {
    @JvmStatic fun a(looper: Looper): Handler = HandlerCompat.createAsync(looper)
}
