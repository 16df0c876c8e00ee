/*
 * Shows a receipt as plain formatted text in a card. Both kinds build the same column: a bold
 * heading followed by the output of SaleReceiptFormatter.format(receipt) in a monospace font. They
 * differ only in the heading string, "Thermal Preview" for kind 0 and "Thermal print preview"
 * otherwise. The receipt is formatted again on every pass that is not skipped, so changes to it
 * show up the next time the card is drawn.
 */
package app.report

import app.receipt.SaleReceipt
import app.receipt.SaleReceiptFormatter
import outline.ComposeOutlines
import t0.*
import q0.*
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer

/**
 * Card content that shows the receipt as it will be printed on a thermal printer.
 * [kind] 0 is the elevated card variant, any other value the plain card variant.
 */
class ThermalPreviewCard(
    val formatter: SaleReceiptFormatter,
    val receipt: SaleReceipt,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skipped only when bit 4 is set, bit 0 is clear and composer.C() returns true; 16
                // can skip, while 17 always draws.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.f(F0.n_2.J, 16f)
                    // The column receives a0.m_2.g(10f) as its arrangement and passes flags 6,
                    // unlike the 0 used by the product card columns.
                    val columnPolicy = a0.u_2.a(a0.m_2.g(10f), F0.b_2.V, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = F0.a_2.d(paddedModifier, composer)
                    val nodeFactory = e1.i_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    t0.d_2.R(e1.i_2.e, columnPolicy, composer)
                    t0.d_2.R(e1.i_2.d, columnLocals, composer)
                    val setKeyHash = e1.i_2.f
                    // The key hash setter runs only when composer.O is true or composer.L()
                    // differs from columnHash.
                    if (composer.O || composer.L() != columnHash) {
                        ComposeOutlines.updateCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
                    }
                    t0.d_2.R(e1.i_2.c, columnModifier, composer)
                    q0.M2_2.b(
                        "Thermal Preview", null, 0L, 0L, null, s1.k_2.P, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 196614, 0, 131038,
                    )
                    // No caching is done here; each drawing pass calls format again on the current
                    // receipt.
                    val preview = SaleReceiptFormatter.format(receipt)
                    val monospace = s1.s_2.c
                    val previewStyle = (composer.l(q0.U2_2.a) as Typography).l
                    q0.M2_2.b(
                        preview, null, (composer.l(q0.X_2.a) as ColorScheme).q, 0L, null, null, monospace, 0L, null, null,
                        0L, 0, false, 0, 0, null, previewStyle, composer, 0, 0, 65466,
                    )
                    // This matches the single composer.Z() above, because the column is the only
                    // node opened in this branch.
                    composer.q(true)
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.f(F0.n_2.J, 16f)
                    val columnPolicy = a0.u_2.a(a0.m_2.g(10f), F0.b_2.V, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = F0.a_2.d(paddedModifier, composer)
                    val nodeFactory = e1.i_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    t0.d_2.R(e1.i_2.e, columnPolicy, composer)
                    t0.d_2.R(e1.i_2.d, columnLocals, composer)
                    val setKeyHash = e1.i_2.f
                    if (composer.O || composer.L() != columnHash) {
                        ComposeOutlines.updateCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
                    }
                    t0.d_2.R(e1.i_2.c, columnModifier, composer)
                    // This heading string is the only difference from the kind 0 branch.
                    q0.M2_2.b(
                        "Thermal print preview", null, 0L, 0L, null, s1.k_2.P, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 196614, 0, 131038,
                    )
                    val currentReceipt = receipt
                    // Formatting the receipt through the local copy gives the same result as using
                    // receipt directly, because the field is a val.
                    val preview = SaleReceiptFormatter.format(currentReceipt)
                    val monospace = s1.s_2.c
                    val previewStyle = (composer.l(q0.U2_2.a) as Typography).l
                    q0.M2_2.b(
                        preview, null, (composer.l(q0.X_2.a) as ColorScheme).q, 0L, null, null, monospace, 0L, null, null,
                        0L, 0, false, 0, 0, null, previewStyle, composer, 0, 0, 65466,
                    )
                    // This closes the column opened by composer.Z() in this branch.
                    composer.q(true)
                }
                return Unit
            }
        }
    }
}
