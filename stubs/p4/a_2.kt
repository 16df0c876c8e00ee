// Stand-in for ML Kit's barcode scanner client under its minified name: the detector cannot run off a device, so it
// reads the code a stand-in camera frame carries in its first plane and returns it as a real Barcode.
package p4

import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import java.lang.reflect.Proxy

class a_2 : t4.c_2() {
    override fun detect(image: u4.a_2): List<Barcode> {
        val buffer = image.image?.planes?.firstOrNull()?.buffer?.duplicate() ?: return emptyList()
        val bytes = ByteArray(buffer.rewind().remaining()).also { buffer.get(it) }
        if (bytes.isEmpty()) return emptyList()
        val code = String(bytes)
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getRawValue", "getDisplayValue" -> code
                "getRawBytes" -> bytes
                "getFormat" -> Barcode.FORMAT_EAN_13
                "getValueType" -> Barcode.TYPE_PRODUCT
                else -> null
            }
        } as BarcodeSource
        return listOf(Barcode(source))
    }
}
