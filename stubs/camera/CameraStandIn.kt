// Test hook of the camera stand-in (stubs/M, stubs/x): whether the camera is open, and a frame showing a given code.
package camera

import M.d_2
import x.B_2
import x.FrameImage
import x.ImageProxyHolder

object CameraStandIn {
    /** True while use cases are bound to the camera. */
    val open get() = d_2.instance.bound.isNotEmpty()

    /** Hands each bound, active ImageAnalysis a frame showing [code], as the camera would. */
    fun frame(code: String) = d_2.instance.bound.filterIsInstance<B_2>().filter { it.active }.forEach { it.o.frame(ImageProxyHolder(FrameImage(code))) }
}
