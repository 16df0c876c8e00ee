// Stand-ins for CameraX's effect-pipeline frame types under the names render/* uses: frame metadata, and the events a
// surface release callback receives.
package x

interface FrameMetadata {
    fun getImageBuffer(): image.ImageBuffer
    fun getTimestamp(): Long
    fun getFlags(): Int
}

class FrameEvent

class CaptureEvent
