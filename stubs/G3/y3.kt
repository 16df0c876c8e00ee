// Stand-in for a material-icons getter under its minified name: a() = Icons.AutoMirrored.Filled.ReceiptLong (receipts/statement).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ReceiptLong

object y3 {
    @JvmStatic fun a() = Icons.AutoMirrored.Filled.ReceiptLong
}
