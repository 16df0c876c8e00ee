// Stand-ins for CameraX's surface processor (its GL thread, active flag and surface release) and its outputs, under the
// names render/SurfaceReleaser uses.
package pipeline

import android.view.Surface
import java.util.concurrent.atomic.AtomicBoolean

class PreviewPipeline(@JvmField val ownerThread: Thread) {
    @JvmField val activeFlag = AtomicBoolean(true)
    fun removeSurface(surface: Surface, release: Boolean) {
        if (release) surface.release()
    }
}

interface StreamHandle {
    fun close()
}

class SurfaceRegistry(@JvmField val pipeline: PreviewPipeline) {
    @JvmField val surfaces = HashMap<StreamHandle, Surface>()
}
