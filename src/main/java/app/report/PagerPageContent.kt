/*
 * Draws one pager page, taking its icon, label and headline from PagerPageData.pages at the page
 * index in the second argument. It builds three nested layout nodes: a full-size outer box with a
 * gradient background, an icon box holding the page icon, and a column holding the two texts. Each
 * node follows the same order: read composer.P and composer.n(), build its modifier, call
 * composer.Z(), create or reuse the node, then set the measure policy, locals, key hash and
 * modifier before adding children. Every composer.Z() is matched by one composer.q(true).
 */
package app.report

import t0.*
import q0.*
import M0.*
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** Pager page: gradient background, an icon in a translucent rounded box, then a label and a headline. */
object PagerPageContent : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val page = (p2 as Number).toInt()
        val composer = p3 as Composer
        // An index outside PagerPageData.pages fails here, and the cast throws if the element is
        // not a PagerPage.
        val entry = PagerPageData.pages[page] as PagerPage
        val modifier = F0.n_2.J
        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
        val colorSchemeLocal = q0.X_2.a
        // All three gradient colors come from the ColorScheme read through q0.X_2.a: two are
        // derived from its a color and one from its f color.
        val gradientColors = arrayOf(
            M0.u_2((composer.l(colorSchemeLocal) as ColorScheme).a),
            M0.u_2(Color.b(0.85f, (composer.l(colorSchemeLocal) as ColorScheme).a)),
            M0.u_2(Color.b(0.6f, (composer.l(colorSchemeLocal) as ColorScheme).f))
        )
        val backgroundModifier = androidx.compose.foundation.layout.a_2.g(
            androidx.compose.foundation.a_2.a(fillMaxSize, E3.v.k(P4.m_2.i(gradientColors))),
            28f, 24f
        )

        // Full-size box holding the whole page
        val outerPolicy = a0.q_2.e(F0.b_2.J, false)
        // The hash is read before the node starts so that, once the node is created or reused, it
        // can be compared with composer.L().
        val outerKeyHash = composer.P
        val outerLocals = composer.n()
        val outerModifier = F0.a_2.d(backgroundModifier, composer)
        // The icon box and the column reuse nodeFactory and the four setters fetched here for the
        // outer box.
        val nodeFactory = e1.i_2.b
        composer.Z()
        // composer.O decides whether composer.m(nodeFactory) or composer.i0() runs. The same flag
        // also forces the key-hash write below.
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.i0()
        }
        val setMeasurePolicy = e1.i_2.e
        t0.d_2.R(setMeasurePolicy, outerPolicy, composer)
        val setLocals = e1.i_2.d
        t0.d_2.R(setLocals, outerLocals, composer)
        val setKeyHash = e1.i_2.f
        if (composer.O || composer.L() != outerKeyHash) {
            A.f_2.y(outerKeyHash, composer, outerKeyHash, setKeyHash)
        }
        val setModifier = e1.i_2.c
        t0.d_2.R(setModifier, outerModifier, composer)

        // Icon box near the top
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val iconBoxSize = androidx.compose.foundation.layout.c_2.l(
            androidx.compose.foundation.layout.a_2.j(boxScope.a(modifier, F0.b_2.L), 0f, 48f, 0f, 0f, 13),
            140f
        )
        val white = Color.c
        val iconBoxModifier = androidx.compose.foundation.a_2.b(iconBoxSize, Color.b(0.1f, white), h0.e_2.a(40))
        val iconBoxPolicy = a0.q_2.e(F0.b_2.N, false)
        val iconBoxKeyHash = composer.P
        val iconBoxLocals = composer.n()
        val iconBoxNodeModifier = F0.a_2.d(iconBoxModifier, composer)
        composer.Z()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.i0()
        }
        t0.d_2.R(setMeasurePolicy, iconBoxPolicy, composer)
        t0.d_2.R(setLocals, iconBoxLocals, composer)
        if (composer.O || composer.L() != iconBoxKeyHash) {
            A.f_2.y(iconBoxKeyHash, composer, iconBoxKeyHash, setKeyHash)
        }
        t0.d_2.R(setModifier, iconBoxNodeModifier, composer)
        val icon = entry.icon
        val iconTint = Color.b(0.5f, white)
        q0.E0_2.a(icon, null, androidx.compose.foundation.layout.c_2.l(modifier, 72f), iconTint, composer, 3504, 0)
        // The icon is the icon box's only child, so this call balances the icon box's
        // composer.Z().
        composer.q(true)

        // Text column at the bottom
        val columnModifier = androidx.compose.foundation.layout.a_2.j(
            boxScope.a(modifier, F0.b_2.P), 0f, 0f, 0f, 16f, 7
        )
        val columnPolicy = a0.u_2.a(a0.m_2.g(12f), F0.b_2.V, composer, 6)
        val columnKeyHash = composer.P
        val columnLocals = composer.n()
        val columnNodeModifier = F0.a_2.d(columnModifier, composer)
        composer.Z()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.i0()
        }
        t0.d_2.R(setMeasurePolicy, columnPolicy, composer)
        t0.d_2.R(setLocals, columnLocals, composer)
        if (composer.O || composer.L() != columnKeyHash) {
            A.f_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        t0.d_2.R(setModifier, columnNodeModifier, composer)
        val labelColor = Color.b(0.7f, white)
        val typographyLocal = q0.U2_2.a
        // The label and headline both use the Typography from q0.U2_2.a, taking its m and c
        // styles. Only the label passes a letter spacing built from 2, and only the headline
        // passes a weight and a value built from 32.
        val labelStyle = (composer.l(typographyLocal) as Typography).m
        val labelLetterSpacing = F3.k0_2.b(2)
        q0.M2_2.b(
            entry.label, null, labelColor, 0L, null, null, null, labelLetterSpacing, null, null,
            0L, 0, false, 0, 0, null, labelStyle, composer, 12583296, 0, 65402
        )
        val headlineStyle = (composer.l(typographyLocal) as Typography).c
        val headlineWeight = s1.k_2.P
        val headlineLineHeight = F3.k0_2.b(32)
        q0.M2_2.b(
            entry.headline, null, white, 0L, null, headlineWeight, null, 0L, null, null,
            headlineLineHeight, 0, false, 0, 0, null, headlineStyle, composer, 196992, 6, 64474
        )
        // These two calls balance the column's composer.Z() first and then the outer box's, so
        // their order must follow the nesting.
        composer.q(true)
        composer.q(true)
        return O4.F_2.a
    }
}
