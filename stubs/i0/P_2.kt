// Stand-in for Compose foundation's KeyboardOptions built as (keyboardType, defaults mask).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package i0

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

fun P_2(keyboardType: Int, mask: Int) = KeyboardOptions(keyboardType = KeyboardType(keyboardType))
