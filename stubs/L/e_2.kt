// Stand-in for CameraX's use-case builders (Preview.Builder for kind 2, ImageAnalysis.Builder for kind 1) under their minified name: b = the options.
package L

import z.MutableOptionsBundle
import z.Option

class e_2(kind: Int) {
    @JvmField val b = MutableOptionsBundle().apply { l(Option.TARGET_NAME, if (kind == 2) "Preview" else "ImageAnalysis") }
}
