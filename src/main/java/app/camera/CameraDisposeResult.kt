package app.camera

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import java.util.concurrent.ExecutorService

/** What the scanner's DisposableEffect returns: when the scanner leaves, the camera is released, the analysis executor stopped and the detector closed. */
class CameraDisposeResult(scope: DisposableEffectScope, private val scanner: p4.a_2, private val executor: ExecutorService, private val context: Context) :
    DisposableEffectResult {
    override fun dispose() {
        M.d_2.getInstance(context).get().f()
        executor.shutdown()
        scanner.close()
    }
}
