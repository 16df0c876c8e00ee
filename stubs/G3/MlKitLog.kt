// Stand-ins for ML Kit's usage logging under its minified names: logger options K4_2, logger N4_2 (g = library, e = its
// version task, i = when each event was last logged), event kinds m3_2, image details f3_2 with formats a3_2 and sources g3, event h3_2.
package G3

import android.util.Log

class K4_2

class N4_2(@JvmField val g: String) {
    @JvmField val i = HashMap<Any, Any>()
    @JvmField val e = K3.k_2().apply { h(s3.f_2.c.a(g)) }

    fun send(event: k0.v, version: String) = Log.d("MLKit", "$g $version ${event.builder.M}")
}

enum class m3_2 { INPUT_IMAGE_CONSTRUCTION }

enum class a3_2 { BITMAP, YUV_420_888, YV12, NV16, NV21, UNKNOWN_FORMAT }

enum class g3 { ANDROID_MEDIA_IMAGE }

class f3_2(val kind: Int) {
    @JvmField var a = 0L
    @JvmField var b: g3? = null
    @JvmField var c: a3_2? = null
    @JvmField var d = 0
    @JvmField var e = 0
    @JvmField var f = 0
    @JvmField var g = 0

    override fun toString() = "input image $b $c ${e}x$f rotation $g, $d bytes, $a ms"
}

class h3_2(@JvmField val details: f3_2) {
    override fun toString() = details.toString()
}
