// Stand-in for CameraX's Logger under the name ObserverToConsumerAdapter calls: error = Log.e.
package N5

import android.util.Log

object Logger {
    @JvmStatic fun error(tag: String, message: String, e: Throwable?) = Log.e(tag, message, e)
}
