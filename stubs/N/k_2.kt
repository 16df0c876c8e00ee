// Stand-in for CameraX's PreviewView under its minified name: the view the camera stand-in's preview streams to.
package N

import android.content.Context
import android.widget.FrameLayout
import x.SurfaceProvider
import x.Z_2

class k_2(context: Context) : FrameLayout(context) {
    /** The preview streaming to this view, or null. */
    var streaming: Z_2? = null
        private set

    fun getSurfaceProvider() = SurfaceProvider { streaming = it }
}
