/*
 * Renders the parts of a dashboard's "more" panel as one three-argument composable body, and the
 * variant fixed at construction picks what is emitted. Variant 0 builds a gradient header with a
 * title, store and user lines and a close button. Variants 1 to 8 each build one menu row that
 * reads the shared UiState to mark the selected Section and hands DashboardScreens.MoreMenuItem a
 * remembered click action bound to the DashboardViewModel. Any other variant fills the scaffold
 * padding with the main content and optional overlay layers. Callers must pass a LazyItemScope or
 * PaddingValues, then the Composer, then the change flags, in that order, because each argument is
 * cast unchecked.
 */
package app.report

import app.dashboard.DashboardScreens
import app.state.DashboardViewModel
import app.state.Section
import app.state.UiState
import brush.GradientBrush
import graphics.Color
import graphics.Shapes
import kotlin.reflect.KFunction
import layouts.Boxes
import layouts.Columns
import layouts.Rows
import layouts.Spacers
import material.ColorSchemes
import material.IconButtons
import material.ProgressIndicators
import material.Texts
import material.Typographies
import node.UiNodeCompanion
import resources.CategoryIcon
import resources.CustomersIcon
import resources.ExpensesIcon
import resources.InventoryIcon
import resources.PaymentsIcon
import resources.PurchasesIcon
import resources.StringResources
import resources.SuppliersIcon
import runtime.Updater
import ui.ComposedModifiers
import ui.ModifierCompanion
import util.ComposeHelpers
import t0.*
import material.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight

/**
 * Composable bodies of the "more" panel: its header (variant 0), one menu entry per
 * section (variants 1 to 8) and the screen content inside the scaffold padding (any other variant).
 */
class MoreMenuContent(
    @JvmField val state: UiState,
    @JvmField val controller: DashboardViewModel,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Casts its arguments instead of declaring their types, so a wrong argument order or a third
     * argument that is not a Number fails with ClassCastException. Every branch returns Unit after
     * either emitting or skipping.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (variant) {
            0 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when the composer says it may and the flags have bit 0x10 set with
                // bit 0x01 clear. For example, flags 16 give 16 and 0x11 = 16, so the item keeps
                // its last output, while flags 17 give 17 and recompose. The header reads state
                // and controller from fields, so these flags are the only input to the skip test.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierCompanion.INSTANCE
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val colorSchemeLocal = ColorSchemes.LocalColorScheme
                    val primary = (composer.consume(colorSchemeLocal) as ColorScheme).primary
                    val gradientStart = Color(primary)
                    // The gradient runs from the theme's primary color to that same color at 85%
                    // opacity. Both colors are read from the current ColorScheme while composing.
                    val fadedPrimary = Color.copyWithAlpha(0.85f, (composer.consume(colorSchemeLocal) as ColorScheme).primary)
                    val gradientEnd = Color(fadedPrimary)
                    val headerModifier = androidx.compose.foundation.layout.a_2.f(
                        androidx.compose.foundation.a_2.a(fullWidth, GradientBrush.fromColors(listOf(gradientStart, gradientEnd))),
                        20
                    )
                    // Node emission keeps a fixed order: compute the measure policy, locals and
                    // modifier, start the node, create it on first insertion or reuse it
                    // afterwards, then run its setters before any child. The same sequence repeats
                    // for the column, the row and the overlay below, and each must be closed by a
                    // matching composer.end(true).
                    val boxPolicy = Boxes.boxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap()
                    val boxModifier = ComposedModifiers.materialize(headerModifier, composer)
                    val constructor = UiNodeCompanion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeCompanion.SetMeasurePolicy
                    Updater.set(setMeasurePolicy, boxPolicy, composer)
                    val setLocals = UiNodeCompanion.SetResolvedCompositionLocals
                    Updater.set(setLocals, boxLocals, composer)
                    val setKeyHash = UiNodeCompanion.SetCompositeKeyHash
                    // The composite key hash is written only on first insertion or when the
                    // remembered value differs, which avoids a redundant node update on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposeHelpers.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = UiNodeCompanion.SetModifier
                    Updater.set(setModifier, boxModifier, composer)
                    // The column is emitted while the gradient box node is still open, so its
                    // children stack vertically inside that box.
                    val columnPolicy = Columns.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnModifier = ComposedModifiers.materialize(modifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(setMeasurePolicy, columnPolicy, composer)
                    Updater.set(setLocals, columnLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeHelpers.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    Updater.set(setModifier, columnModifier, composer)
                    // A spacer given the value 32 comes before the title row; the last spacer of
                    // this branch uses 8.
                    Spacers.Spacer(androidx.compose.foundation.layout.c_2.f(modifier, 32), composer)
                    val rowWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // The row pushes the title and the close button to opposite ends and centers
                    // them vertically.
                    val rowPolicy = Rows.rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowModifier = ComposedModifiers.materialize(rowWidth, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(setMeasurePolicy, rowPolicy, composer)
                    Updater.set(setLocals, rowLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeHelpers.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    Updater.set(setModifier, rowModifier, composer)
                    val textColor = Color.White
                    val typographyLocal = Typographies.LocalTypography
                    val titleStyle = (composer.consume(typographyLocal) as Typography).titleStyle
                    // The title is a fixed string in white bold with the theme title style; the
                    // nulls and zeros fill the Text parameters this call does not use.
                    Texts.Text("Ledgerly", null, textColor, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 196998, 0, 65498)
                    // The close handler lives in its own replace group so its remembered slot
                    // keeps a stable position. The group ends with end(false) because it holds no
                    // node.
                    composer.startReplaceGroup(-913299249)
                    val viewModel = controller
                    // A new method reference is built only on first composition or when the
                    // controller instance changes. The IconButton then receives the same object
                    // across recompositions, and the remembered slot never keeps an earlier
                    // controller.
                    val controllerChanged = composer.changedInstance(viewModel)
                    var closeAction = composer.rememberedValue()
                    if (controllerChanged || closeAction == Composer.Empty) {
                        // Refers to the controller's closeMorePanel, whose descriptor "()V" marks
                        // a method with no arguments and no return value. Tapping the icon calls
                        // it on the remembered controller.
                        val reference = ControllerMethodReference(0, viewModel, DashboardViewModel::class.java, "closeMorePanel", "closeMorePanel()V", 0, 19)
                        composer.updateRememberedValue(reference)
                        closeAction = reference
                    }
                    // The remembered value is read back as a KFunction and then cast to a
                    // no-argument function, which works only while the reference implements
                    // Function0.
                    val closeFunction = closeAction as KFunction<*>
                    composer.end(false)
                    // IconButton gets the remembered close function, with the shared closeIcon
                    // lambda from ReportLambdas as its content.
                    IconButtons.IconButton(closeFunction as () -> Unit, null, false, null, null, ReportLambdas.closeIcon, composer, 196608, 30)
                    // Closes the row node, so the store name and subtitle below return to the
                    // column under the title row.
                    composer.end(true)
                    val uiState = state
                    Texts.Text(uiState.storeName, null, Color.copyWithAlpha(0.85f, textColor), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, (composer.consume(typographyLocal) as Typography).bodyStyle, composer, 384, 0, 65530)
                    // Joins the user name and role with a middle dot, so userName "x" and userRole
                    // "y" give "x · y"; the store line above and this line use white at 85% and
                    // 70% opacity.
                    val subtitle = uiState.userName + " \u00b7 " + uiState.userRole
                    val subtitleColor = Color.copyWithAlpha(0.7f, textColor)
                    val captionStyle = (composer.consume(typographyLocal) as Typography).captionStyle
                    Texts.Text(subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer,
                        384, 0, 65530)
                    Spacers.Spacer(androidx.compose.foundation.layout.c_2.f(modifier, 8), composer)
                    // These two calls close the column and then the outer box, in reverse order of
                    // their start calls. Dropping either one would leave the slot table unbalanced
                    // for later siblings.
                    composer.end(true)
                    composer.end(true)
                }
                Unit
            }
            // Each menu variant from 1 to 8 has one shape: look up an icon and a label, mark the
            // row selected when state.selectedSection equals its Section, remember a
            // ControllerAction bound to the controller with a distinct number from 7 to 14, and
            // pass all four to MoreMenuItem.
            1 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = CategoryIcon.get()
                    // The label is a string resource resolved through the composer.
                    val label = StringResources.stringResource(2131493102, composer)
                    // Selection is a plain equality check against a different Section in each of
                    // the eight rows, so at most one row is highlighted at a time.
                    val selected = state.selectedSection == Section.Categories
                    composer.startReplaceGroup(-125476780)
                    val viewModel = controller
                    val controllerChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    // The action is rebuilt only when the controller instance changes or the slot
                    // is still empty. The click handler keeps its identity across recompositions,
                    // so MoreMenuItem does not get a new lambda each time.
                    if (controllerChanged || onClick == Composer.Empty) {
                        onClick = ControllerAction(viewModel, 7)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    // Ends the replace group with end(false) because no node was started inside
                    // it.
                    composer.end(false)
                    DashboardScreens.MoreMenuItem(icon, label, selected, action, composer, 0)
                }
                Unit
            }
            2 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = InventoryIcon.get()
                    val label = StringResources.stringResource(2131493131, composer)
                    // Same flow as the Categories row, with Section.Units and ControllerAction
                    // number 8.
                    val selected = state.selectedSection == Section.Units
                    composer.startReplaceGroup(-125470289)
                    val viewModel = controller
                    val controllerChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    if (controllerChanged || onClick == Composer.Empty) {
                        onClick = ControllerAction(viewModel, 8)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.end(false)
                    DashboardScreens.MoreMenuItem(icon, label, selected, action, composer, 0)
                }
                Unit
            }
            3 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = InventoryIcon.get()
                    val label = StringResources.stringResource(2131493110, composer)
                    // Same flow, with Section.Inventory and ControllerAction number 9.
                    val selected = state.selectedSection == Section.Inventory
                    composer.startReplaceGroup(-125463693)
                    val viewModel = controller
                    val controllerChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    if (controllerChanged || onClick == Composer.Empty) {
                        onClick = ControllerAction(viewModel, 9)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.end(false)
                    DashboardScreens.MoreMenuItem(icon, label, selected, action, composer, 0)
                }
                Unit
            }
            4 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = CustomersIcon.get()
                    val label = StringResources.stringResource(2131493103, composer)
                    // Same flow, with Section.Customers and ControllerAction number 10.
                    val selected = state.selectedSection == Section.Customers
                    composer.startReplaceGroup(-125456973)
                    val viewModel = controller
                    val controllerChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    if (controllerChanged || onClick == Composer.Empty) {
                        onClick = ControllerAction(viewModel, 10)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.end(false)
                    DashboardScreens.MoreMenuItem(icon, label, selected, action, composer, 0)
                }
                Unit
            }
            5 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = PurchasesIcon.get()
                    val label = StringResources.stringResource(2131493119, composer)
                    // Same flow, with Section.Purchases and ControllerAction number 11.
                    val selected = state.selectedSection == Section.Purchases
                    composer.startReplaceGroup(-125444045)
                    val viewModel = controller
                    val controllerChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    if (controllerChanged || onClick == Composer.Empty) {
                        onClick = ControllerAction(viewModel, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.end(false)
                    DashboardScreens.MoreMenuItem(icon, label, selected, action, composer, 0)
                }
                Unit
            }
            6 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = SuppliersIcon.get()
                    val label = StringResources.stringResource(2131493127, composer)
                    // Same flow, with Section.Suppliers and ControllerAction number 12.
                    val selected = state.selectedSection == Section.Suppliers
                    composer.startReplaceGroup(-125437069)
                    val viewModel = controller
                    val controllerChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    if (controllerChanged || onClick == Composer.Empty) {
                        onClick = ControllerAction(viewModel, 12)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.end(false)
                    DashboardScreens.MoreMenuItem(icon, label, selected, action, composer, 0)
                }
                Unit
            }
            7 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = ExpensesIcon.get()
                    val label = StringResources.stringResource(2131493106, composer)
                    // Same flow, with Section.Expenses and ControllerAction number 13.
                    val selected = state.selectedSection == Section.Expenses
                    composer.startReplaceGroup(-125430382)
                    val viewModel = controller
                    val controllerChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    if (controllerChanged || onClick == Composer.Empty) {
                        onClick = ControllerAction(viewModel, 13)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.end(false)
                    DashboardScreens.MoreMenuItem(icon, label, selected, action, composer, 0)
                }
                Unit
            }
            8 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = PaymentsIcon.get()
                    val label = StringResources.stringResource(2131493115, composer)
                    // Same flow, with Section.Payments and ControllerAction number 14.
                    val selected = state.selectedSection == Section.Payments
                    composer.startReplaceGroup(-125423662)
                    val viewModel = controller
                    val controllerChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    if (controllerChanged || onClick == Composer.Empty) {
                        onClick = ControllerAction(viewModel, 14)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.end(false)
                    DashboardScreens.MoreMenuItem(icon, label, selected, action, composer, 0)
                }
                Unit
            }
            else -> {
                // The content branch receives the scaffold's PaddingValues and, unlike the menu
                // rows, reads it, so it runs its own change check for that argument.
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // If the caller left bits 0x06 unset, the composer compares padding with its last
                // value and records 4 when it changed or 2 when it did not. For flags 0 and an
                // unchanged padding, dirty becomes 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
                // Skips only when padding was recorded unchanged, bit 0x10 is set and bit 0x01 is
                // clear. For example, dirty 18 gives 18 and 0x13 = 18 and may skip, while dirty 20
                // gives 16 and recomposes.
                if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer box applies the padding through its modifier, so the main content
                    // and the overlays stay inside the area the scaffold leaves free.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.e(ModifierCompanion.INSTANCE, padding)
                    val boxPolicy = Boxes.boxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap()
                    val boxModifier = ComposedModifiers.materialize(paddedModifier, composer)
                    val constructor = UiNodeCompanion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeCompanion.SetMeasurePolicy
                    Updater.set(setMeasurePolicy, boxPolicy, composer)
                    val setLocals = UiNodeCompanion.SetResolvedCompositionLocals
                    Updater.set(setLocals, boxLocals, composer)
                    val setKeyHash = UiNodeCompanion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        ComposeHelpers.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = UiNodeCompanion.SetModifier
                    Updater.set(setModifier, boxModifier, composer)
                    val viewModel = controller
                    val uiState = state
                    // MainContent is emitted first, so the loading overlay, tour pager and toast
                    // that follow are drawn above it within the same box.
                    DashboardScreens.MainContent(uiState, viewModel, composer, 0)
                    // Each optional layer has its own replace group, which is started and ended
                    // whether or not its flag is true. Toggling one flag then adds or removes only
                    // that group's contents and leaves the slots of the other layers in place.
                    composer.startReplaceGroup(81288892)
                    if (uiState.isLoading) {
                        // Dimmed full-screen overlay with a centered progress indicator
                        val overlayModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c,
                            Color.copyWithAlpha(0.12f, Color.Black), Shapes.RectangleShape)
                        // Center alignment places the progress indicator in the middle of the
                        // dimmed overlay.
                        val overlayPolicy = Boxes.boxMeasurePolicy(Alignment.Center, false)
                        val overlayKeyHash = composer.compoundKeyHash
                        val overlayLocals = composer.currentCompositionLocalMap()
                        val overlayNodeModifier = ComposedModifiers.materialize(overlayModifier, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set(setMeasurePolicy, overlayPolicy, composer)
                        Updater.set(setLocals, overlayLocals, composer)
                        if (composer.inserting || composer.rememberedValue() != overlayKeyHash) {
                            ComposeHelpers.applyCompositeKeyHash(overlayKeyHash, composer, overlayKeyHash, setKeyHash)
                        }
                        Updater.set(setModifier, overlayNodeModifier, composer)
                        // The indicator keeps all its parameters at their defaults; the overlay
                        // node is closed right after with end(true).
                        ProgressIndicators.CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        composer.end(true)
                    }
                    composer.end(false)
                    composer.startReplaceGroup(81301032)
                    // The pager is shown only while showTour is true and receives the whole state
                    // and the controller.
                    if (uiState.showTour) {
                        DashboardScreens.ItemPager(uiState, viewModel, composer, 0)
                    }
                    composer.end(false)
                    composer.startReplaceGroup(81304621)
                    // The toast is emitted only while showSyncPanel is true, with the same state
                    // and controller.
                    if (uiState.showSyncPanel) {
                        DashboardScreens.Toast(uiState, viewModel, composer, 0)
                    }
                    composer.end(false)
                    // Closes the padded outer box; the end(false) calls before it only closed
                    // replace groups.
                    composer.end(true)
                }
                Unit
            }
        }
    }
}
