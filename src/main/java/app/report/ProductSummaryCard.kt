/*
 * Draws one product category card: a column holding a header row (icon box, a text column with the
 * name and product count, and a status badge), an optional description, a divider-like call, and
 * an action row with two buttons. invoke receives a Composer in p2 and a change bitmask in p3.
 * Every layout node follows the same fixed sequence: build a measure policy, read composer.P and
 * composer.n(), materialize the modifier, call composer.Z(), pick composer.m or composer.i0, then
 * apply policy, locals, key hash and modifier through t0.d_2.R. The two click lambdas are cached
 * in the composer and rebuilt only when their inputs change.
 */
package app.report

import app.cache.query.ProductCategoryEntity
import app.dashboard.StatusBadge
import app.dashboard.categoryStatus
import app.dashboard.jsonString
import outline.ComposeOutlines
import t0.*
import q0.*
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer

/**
 * Card content for one product category: icon, name, product count, status badge,
 * optional description and the two action buttons.
 */
class ProductSummaryCard(
    val item: ProductCategoryEntity,
    val count: Int,
    val onView: (ProductCategoryEntity) -> Unit,
    val onRemove: (ProductCategoryEntity) -> Unit,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // p3 must be a Number and p2 must be a Composer, otherwise the casts throw
        // ClassCastException.
        val changed = (p3 as Number).toInt()
        // 0x11 is 17 and keeps bits 0 and 4, so the test equals 16 only when bit 4 is set and bit
        // 0 is clear. For changed = 16 with composer.C() true, the whole body is skipped and only
        // composer.Q() runs. For changed = 17 or 0, the card is drawn.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            // This base modifier is the start of every modifier chain below, including the header,
            // icon box, spacers, description spacer, divider call and action row.
            val modifier = F0.n_2.J
            val paddedModifier = androidx.compose.foundation.layout.a_2.f(modifier, 16f)
            val topArrangement = a0.m_2.c
            val startAlignment = F0.b_2.V
            // topArrangement and startAlignment are reused at the inner text column, so both
            // columns share them.
            val columnPolicy = a0.u_2.a(topArrangement, startAlignment, composer, 0)
            // The hash and locals are read before the node is created and applied after it, so
            // these reads must stay ahead of composer.Z().
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = F0.a_2.d(paddedModifier, composer)
            // One factory and one set of setters serve all five nodes in this card.
            val nodeFactory = e1.i_2.b
            composer.Z()
            // The same create-or-reuse branch repeats for every node: composer.m(nodeFactory) when
            // composer.O is true, otherwise composer.i0().
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = e1.i_2.e
            t0.d_2.R(setMeasurePolicy, columnPolicy, composer)
            val setLocals = e1.i_2.d
            t0.d_2.R(setLocals, columnLocals, composer)
            val setKeyHash = e1.i_2.f
            // The key hash setter runs only when composer.O is true or when composer.L() returns a
            // value other than columnHash; otherwise it is skipped.
            if (composer.O || composer.L() != columnHash) {
                ComposeOutlines.updateCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
            }
            val setModifier = e1.i_2.c
            t0.d_2.R(setModifier, columnModifier, composer)

            // Header row: icon box, name and count, status badge
            val headerModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val centerVertically = F0.b_2.S
            val headerPolicy = a0.T_2.a(a0.m_2.a, centerVertically, composer, 48)
            val headerHash = composer.P
            val headerLocals = composer.n()
            val headerMaterialized = F0.a_2.d(headerModifier, composer)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            t0.d_2.R(setMeasurePolicy, headerPolicy, composer)
            t0.d_2.R(setLocals, headerLocals, composer)
            if (composer.O || composer.L() != headerHash) {
                ComposeOutlines.updateCompositeKeyHash(headerHash, composer, headerHash, setKeyHash)
            }
            t0.d_2.R(setModifier, headerMaterialized, composer)
            val rowScope = a0.V_2.a
            val iconBoxClipped = F3.g5_2.a(androidx.compose.foundation.layout.c_2.l(modifier, 48f), h0.e_2.a(10))
            val localColors = q0.X_2.a
            val iconBoxModifier = androidx.compose.foundation.a_2.b(
                iconBoxClipped,
                (composer.l(localColors) as ColorScheme).c,
                M0.K_2.a,
            )
            val boxPolicy = a0.q_2.e(F0.b_2.N, false)
            val boxHash = composer.P
            val boxLocals = composer.n()
            val boxMaterialized = F0.a_2.d(iconBoxModifier, composer)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            t0.d_2.R(setMeasurePolicy, boxPolicy, composer)
            t0.d_2.R(setLocals, boxLocals, composer)
            if (composer.O || composer.L() != boxHash) {
                ComposeOutlines.updateCompositeKeyHash(boxHash, composer, boxHash, setKeyHash)
            }
            t0.d_2.R(setModifier, boxMaterialized, composer)
            q0.E0_2.a(G3.e3_2.a(), null, null, (composer.l(localColors) as ColorScheme).a, composer, 48, 4)
            // This matches the icon box's composer.Z(), so the spacer and text column that follow
            // are children of the header row again.
            composer.q(true)
            // The same 12f value spaces the icon from the text, the header from the description,
            // and feeds the call before the action row.
            val spacing = 12f
            a0.e_2.a(androidx.compose.foundation.layout.c_2.p(modifier, spacing), composer)
            val textColumnModifier = a0.V_2.a(rowScope, modifier)
            val textColumnPolicy = a0.u_2.a(topArrangement, startAlignment, composer, 0)
            val textColumnHash = composer.P
            val textColumnLocals = composer.n()
            val textColumnMaterialized = F0.a_2.d(textColumnModifier, composer)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            t0.d_2.R(setMeasurePolicy, textColumnPolicy, composer)
            t0.d_2.R(setLocals, textColumnLocals, composer)
            if (composer.O || composer.L() != textColumnHash) {
                ComposeOutlines.updateCompositeKeyHash(textColumnHash, composer, textColumnHash, setKeyHash)
            }
            t0.d_2.R(setModifier, textColumnMaterialized, composer)
            val bold = s1.k_2.O
            val localTypography = q0.U2_2.a
            val titleStyle = (composer.l(localTypography) as Typography).h
            q0.M2_2.b(
                item.name, null, 0L, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                composer, 196608, 0, 65502,
            )
            // count is inserted as is, so 3 gives "3 products" and 0 gives "0 products".
            q0.M2_2.b(
                "$count products", null, (composer.l(localColors) as ColorScheme).s, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, (composer.l(localTypography) as Typography).l, composer, 0, 0, 65530,
            )
            // The five composer.q(true) calls in this method match the five composer.Z() calls in
            // reverse order; adding or removing a node means changing both.
            composer.q(true)
            // Only the first character is uppercased, so "active" shows as "Active"; an empty
            // status stays empty.
            val status = categoryStatus(item).replaceFirstChar { it.uppercase() }
            // The color is chosen from the raw categoryStatus result, not the uppercased label, so
            // only the exact string "active" gets the first color and any other value gets the
            // second.
            StatusBadge(
                status,
                M0.K_2.d(if (categoryStatus(item) == "active") 4279673674L else 4284773515L),
                composer,
                0,
            )
            composer.q(true)

            val description = jsonString(item, "description")
            // composer.V(444626942) and the composer.q(false) after the block run on every pass,
            // whether or not the description is shown.
            composer.V(444626942)
            // isBlank is true for empty and whitespace-only text, so a description of "  " skips
            // both the spacer and the text.
            if (!description.isBlank()) {
                a0.e_2.a(androidx.compose.foundation.layout.c_2.f(modifier, spacing), composer)
                q0.M2_2.b(
                    description, null, (composer.l(localColors) as ColorScheme).s, 0L, null, null, null, 0L, null, null,
                    0L, 2, false, 2, 0, null, null, composer, 0, 3120, 120826,
                )
            }
            composer.q(false)
            q0.P0_2.e(androidx.compose.foundation.layout.a_2.h(modifier, 0.0f, spacing, 1), 0.0f, 0L, composer, 6, 6)

            // Action row with the view and remove buttons
            val actionsModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            // The action row passes a0.m_2.b where the header row passes a0.m_2.a, so the two rows
            // use different arrangements.
            val actionsPolicy = a0.T_2.a(a0.m_2.b, centerVertically, composer, 6)
            val actionsHash = composer.P
            val actionsLocals = composer.n()
            val actionsMaterialized = F0.a_2.d(actionsModifier, composer)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            t0.d_2.R(setMeasurePolicy, actionsPolicy, composer)
            t0.d_2.R(setLocals, actionsLocals, composer)
            if (composer.O || composer.L() != actionsHash) {
                ComposeOutlines.updateCompositeKeyHash(actionsHash, composer, actionsHash, setKeyHash)
            }
            t0.d_2.R(setModifier, actionsMaterialized, composer)
            composer.V(183632303)
            // Boolean or does not short-circuit, so composer.g is called for both onView and item
            // on every pass; switching to || would skip the second call whenever the first returns
            // true.
            val viewChanged = composer.g(onView) or composer.g(item)
            var viewClick = composer.L()
            val empty = t0.l_2.a
            // A handler is built when either input changed or when the cached value is identical
            // to t0.l_2.a; otherwise the cached one is reused.
            if (viewChanged || viewClick === empty) {
                viewClick = CategoryActionHandler(onView, item, 0)
                composer.f0(viewClick)
            }
            // The cast assumes this slot only ever holds a CategoryActionHandler, which the branch
            // above guarantees.
            val viewAction = viewClick as () -> Unit
            composer.q(false)
            q0.P0_2.k(viewAction, null, false, null, null, ReportComposables.viewButtonLabel, composer, 196608, 30)
            composer.V(183635409)
            val removeChanged = composer.g(onRemove) or composer.g(item)
            var removeClick = composer.L()
            if (removeChanged || removeClick === empty) {
                // Kind 1 passes onRemove, while kind 0 above passes onView.
                removeClick = CategoryActionHandler(onRemove, item, 1)
                composer.f0(removeClick)
            }
            val removeAction = removeClick as () -> Unit
            composer.q(false)
            q0.P0_2.k(removeAction, null, false, null, null, ReportComposables.removeButtonLabel, composer, 196608, 30)
            // This closes the action row and the next call closes the outer column, in reverse
            // order of opening.
            composer.q(true)
            composer.q(true)
        }
        return Unit
    }
}
