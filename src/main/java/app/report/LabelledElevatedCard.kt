/*
 * Composable content that lays out a row holding a bar drawn with containerColor, next to a nested
 * column of two texts. The first text is label, coloured with the same containerColor. The second
 * is value in upper case. The row and the column are each set up by the same composer sequence,
 * and the two composer.q(true) calls at the end pair with those two sequences, inner column first.
 */
package app.report

import java.util.Locale
import t0.*
import q0.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer

/**
 * label is shown unchanged, while value is upper-cased before display. containerColor is used
 * twice, for the bar and for the label text.
 */
class LabelledElevatedCard(
    val containerColor: Long,
    val label: String,
    val value: String,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val cardScope = scope as ColumnScope
        val composer = composerArg as Composer
        val dirty = (changedArg as Number).toInt()
        // Takes the early exit only when bit 0 of dirty is clear, bit 4 is set and composer.C()
        // returns true. For example, 16 or 18 qualify, since 18 and 0x11 is 16, but 17 or 0 do
        // not.
        if (dirty and 0x11 == 16 && composer.C()) {
            composer.Q()
            return Unit
        }
        val emptyModifier = F0.n_2.J
        val rowModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
        val rowMeasurePolicy = a0.T_2.a(a0.m_2.a, F0.b_2.S, composer, 0)
        val keyHash = composer.P
        val localMap = composer.n()
        val materializedModifier = F0.a_2.d(rowModifier, composer)
        val factory = e1.i_2.b
        composer.Z()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.i0()
        }
        t0.d_2.R(e1.i_2.e, rowMeasurePolicy, composer)
        t0.d_2.R(e1.i_2.d, localMap, composer)
        // factory and setKeyHash are read once and reused for the nested column block below.
        val setKeyHash = e1.i_2.f
        if (composer.O || composer.L() != keyHash) {
            A.f_2.y(keyHash, composer, keyHash, setKeyHash)
        }
        t0.d_2.R(e1.i_2.c, materializedModifier, composer)
        // Coloured bar along the leading edge of the card
        val barModifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.p(emptyModifier, 4f), 86f)
        val barShape = M0.K_2.a
        a0.q_2.a(androidx.compose.foundation.a_2.b(barModifier, containerColor, barShape), composer, 0)
        val columnModifier = androidx.compose.foundation.layout.a_2.f(emptyModifier, 14f)
        val columnMeasurePolicy = a0.u_2.a(a0.m_2.e, F0.b_2.V, composer, 6)
        val keyHash2 = composer.P
        val localMap2 = composer.n()
        val materializedModifier2 = F0.a_2.d(columnModifier, composer)
        composer.Z()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.i0()
        }
        t0.d_2.R(e1.i_2.e, columnMeasurePolicy, composer)
        t0.d_2.R(e1.i_2.d, localMap2, composer)
        if (composer.O || composer.L() != keyHash2) {
            A.f_2.y(keyHash2, composer, keyHash2, setKeyHash)
        }
        t0.d_2.R(e1.i_2.c, materializedModifier2, composer)
        val typographyLocal = q0.U2_2.a
        val labelStyle = (composer.l(typographyLocal) as Typography).g
        q0.M2_2.b(
            label, null, containerColor, 0L, null, s1.k_2.P, null, 0L, null, null, 0L, 0, false, 1, 0, null,
            labelStyle, composer, 196608, 3072, 57306
        )
        // Locale.US keeps the case mapping the same on every device; under a Turkish default
        // locale, "i" would otherwise map to a dotted capital.
        val valueText = value.uppercase(Locale.US)
        val valueColor = (composer.l(q0.X_2.a) as ColorScheme).s
        val valueStyle = (composer.l(typographyLocal) as Typography).o
        q0.M2_2.b(
            valueText, null, valueColor, 0L, null, s1.k_2.O, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            valueStyle, composer, 196608, 0, 65498
        )
        // The first call pairs with the column's composer.Z() at 134, the second with the row's at
        // 112.
        composer.q(true)
        composer.q(true)
        return Unit
    }
}
