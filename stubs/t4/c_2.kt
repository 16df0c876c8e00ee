// Stand-in for ML Kit's MobileVisionBase (a detector) under its minified name: J = closed, K = the task runner
// (a = callAfterLoad), L = its cancellation (K = the token), M = the detection executor; detect() reads one image.
package t4

import com.google.android.gms.tasks.CancellationTokenSource
import java.io.Closeable
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import com.google.android.gms.tasks.CancellationToken

abstract class c_2 : Closeable {
    @JvmField val J = AtomicBoolean()
    @JvmField val K = Runner()
    @JvmField val L = Cancellation()
    @JvmField val M: Executor = worker

    abstract fun detect(image: u4.a_2): Any?

    override fun close() {
        if (!J.getAndSet(true)) L.source.cancel()
    }

    class Cancellation {
        @JvmField val source = CancellationTokenSource()
        @JvmField val K = source.token
    }

    class Runner {
        fun a(executor: Executor, work: Callable<*>, token: CancellationToken) = K3.k_2().also { task ->
            executor.execute {
                if (token.isCancellationRequested) task.g(CancellationException("The detector was closed"))
                else try { task.h(work.call()) } catch (e: Exception) { task.g(e) }
            }
        }
    }

    companion object {
        private val worker = Executors.newSingleThreadExecutor { Thread(it, "detector").apply { isDaemon = true } }
    }
}
