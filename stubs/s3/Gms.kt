// Stands for gms Preconditions (s_2: a = checkArgument, message first) and LibraryVersion (f_2: c = the instance, a = getVersion) under their minified names.
package s3

import com.google.android.gms.common.internal.LibraryVersion
import com.google.android.gms.common.internal.Preconditions

object s_2 {
    @JvmStatic fun a(message: String, condition: Boolean) = Preconditions.checkArgument(condition, message)
}

class f_2 {
    fun a(library: String): String = LibraryVersion.getInstance().getVersion(library)

    companion object {
        @JvmField val c = f_2()
    }
}
