// Stand-in for CameraX's PreviewView under its minified name: the view the camera stand-in's preview streams to.
package N

import android.content.Context
import android.widget.FrameLayout
import x.SurfaceProvider

class k_2(context: Context) : FrameLayout(context) {
    fun getSurfaceProvider() = SurfaceProvider { }
}
