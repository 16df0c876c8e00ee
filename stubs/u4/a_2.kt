// Stand-in for ML Kit's InputImage under its minified name, with the constructors and rotation check CameraAnalysisTask
// calls (private in the real class): c = width, d = height.
package u4

import android.graphics.Bitmap
import android.media.Image

class a_2 private constructor(@JvmField val bitmap: Bitmap?, @JvmField val image: Image?, @JvmField val c: Int, @JvmField val d: Int, @JvmField val rotation: Int) {
    constructor(bitmap: Bitmap) : this(bitmap, null, bitmap.width, bitmap.height, 0)
    constructor(image: Image, width: Int, height: Int, rotation: Int) : this(null, image, width, height, rotation)

    companion object {
        @JvmStatic fun b(rotation: Int): Int {
            s3.s_2.a("Invalid rotation. Only 0, 90, 180, 270 are supported currently.", rotation in 0..270 && rotation % 90 == 0)
            return rotation / 90
        }
    }
}
