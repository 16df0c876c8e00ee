// Stands for androidx.work.Logger (get(), debug as a, warning as g), logging to logcat.
package y2

import android.util.Log

class r_2 {
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun g(tag: String, message: String) {
        Log.w(tag, message)
    }

    companion object {
        private val logger = r_2()

        @JvmStatic fun d(): r_2 = logger
    }
}
