/*
 * Draws a report card into the composition passed in as ColumnScope, Composer and an int of flags.
 * The card has an optional title and subtitle header, then a toolbar with a "Show … entries"
 * page-size dropdown, a search field and a mode toggle. When expanded is true, the body is a
 * horizontally scrolling table: a row of upper-cased column headers built from bodyEntry, then
 * headerContent. Otherwise the body is a padded column that invokes bodyTextField. Every container
 * is emitted with the same call sequence on composer, and each one is matched later by
 * composer.q(true). Each composer.V(key) group is matched by composer.q(false), so blocks must be
 * moved or removed as whole pairs.
 */
package app.report

import app.dashboard.ReportControls
import app.dashboard.ComposeHelpers
import java.util.Locale
import t0.*
import q0.*
import M0.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * expanded picks table or list layout and the toggle icon; expandLambda is the current page size,
 * shown as text; expandedForm receives the chosen page size through a SelectionForwarder; bar and
 * barVar are the search text and its setter; action goes to the toggle button; bodyEntry lists the
 * table's column names.
 */
class ElevatedSectionCard(
    val title: String?,
    val subtitle: String?,
    val expanded: Boolean,
    val expandLambda: Int,
    val expandedForm: (Int) -> Unit,
    val bar: String,
    val barVar: (String) -> Unit,
    val action: () -> Unit,
    val headerContent: B0.f_2,
    val bodyEntry: List<String>,
    val bodyTextField: B0.f_2
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        p1 as ColumnScope
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        // 0x11 is 17, so this holds only when bit 16 is set and bit 1 is clear: flags 16 gives 16
        // and 17 = 16, which leads to the composer.C() check, while flags 17 or 0 always take the
        // full drawing path.
        if ((flags and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            val modifier = F0.n_2.J
            val verticalArrangement = a0.m_2.c
            val startAlignment = F0.b_2.V
            // The outer card uses verticalArrangement and startAlignment; the table's inner column
            // at the later column step builds its policy from the same pair.
            val cardPolicy = a0.u_2.a(verticalArrangement, startAlignment, composer, 0)
            val cardHash = composer.P
            val cardLocals = composer.n()
            val cardModifier = F0.a_2.d(modifier, composer)
            val nodeFactory = e1.i_2.b
            // Every container below repeats this pattern: call Z, branch on composer.O between
            // m(nodeFactory) and i0, then apply the four setters in the fixed order measure
            // policy, locals, key hash, modifier.
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = e1.i_2.e
            t0.d_2.R(setMeasurePolicy, cardPolicy, composer)
            val setLocalMap = e1.i_2.d
            t0.d_2.R(setLocalMap, cardLocals, composer)
            val setKeyHash = e1.i_2.f
            // The key-hash setter runs only when composer.O is set or the value from composer.L()
            // differs from cardHash, so an unchanged hash is not written again.
            if (composer.O || composer.L() != cardHash) {
                A.f_2.y(cardHash, composer, cardHash, setKeyHash)
            }
            val setModifier = e1.i_2.c
            t0.d_2.R(setModifier, cardModifier, composer)
            composer.V(1555317804)
            val rowScope = a0.V_2.a
            val centerVertically = F0.b_2.T
            val headerTitle = title
            val headerSubtitle = subtitle
            // The whole header row is skipped when both title and subtitle are null, but the
            // composer.q(false) after it still runs, so the V(1555317804) group is matched either
            // way.
            if (headerTitle != null || headerSubtitle != null) {
                val headerModifier = androidx.compose.foundation.layout.a_2.f(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                    16f
                )
                val headerPolicy = a0.T_2.a(a0.m_2.a, centerVertically, composer, 48)
                val headerHash = composer.P
                val headerLocals = composer.n()
                val headerNodeModifier = F0.a_2.d(headerModifier, composer)
                composer.Z()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                t0.d_2.R(setMeasurePolicy, headerPolicy, composer)
                t0.d_2.R(setLocalMap, headerLocals, composer)
                if (composer.O || composer.L() != headerHash) {
                    A.f_2.y(headerHash, composer, headerHash, setKeyHash)
                }
                t0.d_2.R(setModifier, headerNodeModifier, composer)
                composer.V(1599751795)
                // Title and subtitle each sit in their own V group, and each group is matched by
                // q(false) even when its text is null, so the group structure stays the same for
                // every combination of nulls.
                if (headerTitle != null) {
                    val titleWeight = s1.k_2.O
                    // The title gets the row-scope modifier and titleWeight; the subtitle below
                    // takes its colour from field s of the current ColorScheme read through
                    // composer.l.
                    q0.M2_2.b(
                        headerTitle, a0.V_2.a(rowScope, modifier), 0L, 0L, null, titleWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131036
                    )
                }
                composer.q(false)
                composer.V(1599755411)
                if (headerSubtitle != null) {
                    q0.M2_2.b(
                        headerSubtitle, null, (composer.l(q0.X_2.a) as ColorScheme).s, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
                    )
                }
                composer.q(false)
                composer.q(true)
                q0.P0_2.e(null, 0.0f, 0L, composer, 0, 7)
            }
            composer.q(false)
            val toolbarModifier = androidx.compose.foundation.layout.a_2.f(
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                14f
            )
            val spacing = 10f
            val toolbarPolicy = a0.T_2.a(a0.m_2.g(spacing), centerVertically, composer, 54)
            val toolbarHash = composer.P
            val toolbarLocals = composer.n()
            val toolbarNodeModifier = F0.a_2.d(toolbarModifier, composer)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            t0.d_2.R(setMeasurePolicy, toolbarPolicy, composer)
            t0.d_2.R(setLocalMap, toolbarLocals, composer)
            if (composer.O || composer.L() != toolbarHash) {
                A.f_2.y(toolbarHash, composer, toolbarHash, setKeyHash)
            }
            t0.d_2.R(setModifier, toolbarNodeModifier, composer)
            val labelWeight = s1.k_2.N
            q0.M2_2.b(
                "Show", null, 0L, 0L, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196614, 0, 131038
            )
            // The page size is shown as plain text, so expandLambda 20 shows "20". The options are
            // fixed at "10", "20" and "50", and a value outside that list is still shown as given.
            val pageSizeText = expandLambda.toString()
            val pageSizes = listOf("10", "20", "50")
            composer.V(1599769719)
            val onPageSize = expandedForm
            // The forwarder is rebuilt only when composer.g reports that expandedForm changed, or
            // when the stored value equals t0.l_2.a. Across calls with the same expandedForm, the
            // same SelectionForwarder instance reaches the dropdown.
            val changed = composer.g(onPageSize)
            var remembered = composer.L()
            if (changed || remembered == t0.l_2.a) {
                remembered = SelectionForwarder(0, onPageSize)
                composer.f0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onPageSizeSelected = remembered as (String) -> Unit
            composer.q(false)
            ReportControls.PageSizeDropdown(
                pageSizeText,
                pageSizes,
                onPageSizeSelected,
                androidx.compose.foundation.layout.c_2.p(modifier, 92f),
                composer,
                3120
            )
            q0.M2_2.b(
                "entries", null, 0L, 0L, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196614, 0, 131038
            )
            val searchModifier = a0.V_2.a(rowScope, modifier)
            val searchShape = h0.e_2.a(spacing)
            val searchPlaceholder = ReportSingletons.searchPlaceholder
            // The search field shows bar and reports edits to barVar; its placeholder comes from
            // ReportSingletons and its shape reuses the 10f toolbar spacing.
            q0.L1.a(
                bar, barVar, searchModifier, false, false, null, null, searchPlaceholder, null, null, null, null,
                null, false, null, null, null, true, 0, 0, null, searchShape, null, composer, 12582912, 12582912,
                0, 6160248
            )
            val toggleModifier = androidx.compose.foundation.layout.c_2.l(modifier, 42f)
            val isTable = expanded
            // The icon content is built from isTable, so the toggle's icon follows the current
            // layout; action and the 42f toggleModifier go to the same call.
            val toggleIcon = B0.k_2.b(1619862377, ToggleIconContent(1, isTable), composer)
            q0.P0_2.k(action, toggleModifier, false, null, null, toggleIcon, composer, 196656, 28)
            composer.q(true)
            q0.P0_2.e(null, 0.0f, 0L, composer, 0, 7)
            if (isTable) {
                // Table layout: horizontally scrolling header row followed by the rows
                composer.V(971912919)
                // The table row is wrapped with ComposeHelpers.horizontalScrollable using a
                // remembered scroll state, so wide tables scroll sideways instead of being clipped
                // to the card.
                val tableModifier = ComposeHelpers.horizontalScrollable(modifier, composer.get { ComposeHelpers.rememberScroll() })
                val rowArrangement = a0.m_2.a
                val tablePolicy = a0.T_2.a(rowArrangement, F0.b_2.S, composer, 0)
                val tableHash = composer.P
                val tableLocals = composer.n()
                val tableNodeModifier = F0.a_2.d(tableModifier, composer)
                composer.Z()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                t0.d_2.R(setMeasurePolicy, tablePolicy, composer)
                t0.d_2.R(setLocalMap, tableLocals, composer)
                if (composer.O || composer.L() != tableHash) {
                    A.f_2.y(tableHash, composer, tableHash, setKeyHash)
                }
                t0.d_2.R(setModifier, tableNodeModifier, composer)
                val columnPolicy = a0.u_2.a(verticalArrangement, startAlignment, composer, 0)
                val columnHash = composer.P
                val columnLocals = composer.n()
                val columnModifier = F0.a_2.d(modifier, composer)
                composer.Z()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                t0.d_2.R(setMeasurePolicy, columnPolicy, composer)
                t0.d_2.R(setLocalMap, columnLocals, composer)
                if (composer.O || composer.L() != columnHash) {
                    A.f_2.y(columnHash, composer, columnHash, setKeyHash)
                }
                t0.d_2.R(setModifier, columnModifier, composer)
                // The header row's modifier combines modifier with a colour made from 0.65f and
                // ColorScheme field r, plus M0.K_2.a.
                val headerRowModifier = androidx.compose.foundation.a_2.b(
                    modifier,
                    Color.b(0.65f, (composer.l(q0.X_2.a) as ColorScheme).r),
                    M0.K_2.a
                )
                val headerRowPolicy = a0.T_2.a(rowArrangement, centerVertically, composer, 48)
                val headerRowHash = composer.P
                val headerRowLocals = composer.n()
                val headerRowNodeModifier = F0.a_2.d(headerRowModifier, composer)
                composer.Z()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                t0.d_2.R(setMeasurePolicy, headerRowPolicy, composer)
                t0.d_2.R(setLocalMap, headerRowLocals, composer)
                if (composer.O || composer.L() != headerRowHash) {
                    A.f_2.y(headerRowHash, composer, headerRowHash, setKeyHash)
                }
                t0.d_2.R(setModifier, headerRowNodeModifier, composer)
                composer.V(2064954597)
                // One HeaderCell is made per bodyEntry item, upper-cased with Locale.US so the
                // label does not depend on device locale. The width is 132 only for the exact
                // string "Actions", checked before upper-casing, and 150 otherwise: ["Date",
                // "Actions"] gives widths 150 and 132. An empty list still emits the header row
                // with no cells.
                for (column in bodyEntry) {
                    val label = column.uppercase(Locale.US)
                    ReportControls.HeaderCell(
                        label,
                        if (column == "Actions") 132 else 150,
                        true,
                        0L,
                        44,
                        true,
                        composer,
                        221568,
                        8
                    )
                }
                // These calls match the openings in reverse order: the V(2064954597) group, then
                // the header row. headerContent is drawn next inside the column, followed by the
                // column, the scrolling row and the V(971912919) group.
                composer.q(false)
                composer.q(true)
                headerContent.invoke(composer, 0)
                composer.q(true)
                composer.q(true)
                composer.q(false)
            } else {
                // List layout: padded column with the body content
                composer.V(972741890)
                // The list body is padded by 12f and its children are spaced by the shared 10f.
                val bodyModifier = androidx.compose.foundation.layout.a_2.f(modifier, 12f)
                val bodyPolicy = a0.u_2.a(a0.m_2.g(spacing), startAlignment, composer, 6)
                val bodyHash = composer.P
                val bodyLocals = composer.n()
                val bodyNodeModifier = F0.a_2.d(bodyModifier, composer)
                composer.Z()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                t0.d_2.R(setMeasurePolicy, bodyPolicy, composer)
                t0.d_2.R(setLocalMap, bodyLocals, composer)
                if (composer.O || composer.L() != bodyHash) {
                    A.f_2.y(bodyHash, composer, bodyHash, setKeyHash)
                }
                t0.d_2.R(setModifier, bodyNodeModifier, composer)
                bodyTextField.invoke(composer, 0)
                composer.q(true)
                composer.q(false)
            }
            // This matches the outer card container opened at the top of the drawing path.
            composer.q(true)
        }
    }
}
