// Stands for OkHttp's Util under its minified name: d = closeQuietly.
package G5

import okhttp3.internal.closeQuietly
import java.io.Closeable

object b_2 {
    @JvmStatic fun d(closeable: Closeable) = closeable.closeQuietly()
}
