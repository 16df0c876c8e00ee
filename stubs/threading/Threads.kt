// Stand-in for CameraX's Threads/Preconditions checks under the names render/SurfaceReleaser uses.
package threading

import java.util.concurrent.atomic.AtomicBoolean

object Threads {
    @JvmStatic fun checkFlag(flag: AtomicBoolean, expected: Boolean) = check(flag.get() == expected) { "The surface processor is released" }
    @JvmStatic fun checkThread(thread: Thread) = check(Thread.currentThread() === thread) { "Not on the surface processor's thread" }
}
