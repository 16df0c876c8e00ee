// Stands for androidx.core.content.ContextCompat: a is checkSelfPermission.
package F3

import android.content.Context
import androidx.core.content.ContextCompat

object X4_2 {
    @JvmStatic fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
