// Stand-in for Compose foundation's KeyboardOptions built as (keyboardType value, defaults mask).
package i0

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

fun P_2(keyboardType: Int, mask: Int) = KeyboardOptions(
    keyboardType = with(KeyboardType) { listOf(Unspecified, Text, Ascii, Number, Phone, Uri, Email, Password, NumberPassword, Decimal) }[keyboardType]
)
