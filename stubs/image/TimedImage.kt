// Stand-ins for CameraX's effect-pipeline images under the names render/ForwardingFrameInfo uses: an image's pixel buffer, and an image with its capture time.
package image

import java.nio.ByteBuffer

class ImageBuffer(val pixels: ByteBuffer, val width: Int, val height: Int)

interface TimedImage {
    fun getImageBuffer(): ImageBuffer
    fun getTimestamp(): Long
}
