// Stand-in for an R8 outline class: d closes a group and opens the next before reading its remembered value, j ends a toString.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled

import androidx.compose.runtime.Composer

object Z_2 {
    @JvmStatic fun d(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
    @JvmStatic fun j(sb: StringBuilder, value: Any?, end: String) = sb.append(value).append(end).toString()
}
