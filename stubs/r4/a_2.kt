// ML Kit's Barcode under its minified member names; a = its source (the barcode itself here), A = rawValue.
package r4

import com.google.mlkit.vision.barcode.common.Barcode

val Barcode.a: Barcode get() = this
fun Barcode.A(): String? = rawValue
