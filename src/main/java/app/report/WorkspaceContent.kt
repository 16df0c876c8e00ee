/*
 * Renders one of several small pieces of Compose UI for a workspace and checkout screen, chosen by
 * the index given at construction, and each piece reads the UiState held in state. The class acts
 * as a three-argument function. The caller passes a receiver scope, the Composer and a number of
 * change flags, and each branch casts them to the types it expects, so a mismatched index and
 * scope fails with a ClassCastException. Branches that emit layout nodes follow one sequence:
 * start a reusable node, create or reuse it, set the measure policy, locals, key hash and
 * modifier, then end the node. The fallback branch places the index 13 content inside a card by
 * building a new instance of this class.
 */
package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.b_2.a as BoxScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.VisibilityScope
import app.common.ComposeHelpers
import app.cache.query.CustomerEntity
import app.dashboard.ComposeModifiers
import app.dashboard.DashboardScreens
import app.dashboard.TextUnits
import app.font.TextColorDefaults
import app.graphics.AppColors
import app.graphics.ColorFactory
import app.lambda.ComposableLambda
import app.layout.ArrangementSpacing
import app.layout.BoxMeasurer
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.SectionScope
import app.layout.Spacer
import app.lazylist.ListScope
import app.material.AppColorValues
import app.material.ButtonKit
import app.material.IconDefaults
import app.material.LocalColor
import app.material.LocalTextStyles
import app.material.ProgressIndicator
import app.material.TextColors
import app.material.TextDefaults
import app.node.ComposeFactories
import app.resources.ActionIcon
import app.resources.CartIcon
import app.resources.CheckIcon
import app.resources.DoneIcon
import app.resources.EditIcon
import app.resources.PersonIcon
import app.resources.StringResource
import app.resources.SyncIcon
import app.runtime.ComposeUpdater
import app.shape.Dimens
import app.state.UiState
import app.ui.ModifierMaterializer
import app.material.*

class WorkspaceContent(val state: UiState, val index: Int) : Function3<Any?, Any?, Any?, Unit> {
    // Dispatches on index. p1 is the receiver scope, p2 the Composer, and p3 a Number turned into
    // the Int change flags. Every branch reads state while it runs, so it draws whatever the
    // UiState holds during that pass.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (index) {
            // Index 0 is the content of the host-details button. It shows a 20 dp spinner while
            // loading and otherwise the sync icon, then a 10 dp spacer and a label that switches
            // between "Checking..." and "Fetch host details".
            0 -> {
                p1 as ArrangementSpacing
                p2 as Composer
                // The mask 0x11 keeps bits 0 and 4, and the body may be skipped only when the
                // result is exactly 16. For example changed = 16 gives 16 and can skip, while
                // changed = 17 gives 17 and changed = 0 gives 0, so both of those compose.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val uiState = state
                    val iconModifier = Modifier

                    if (uiState.isLoading) {
                        // Each side of the loading choice sits in its own replace group with a
                        // distinct key, so toggling isLoading swaps the spinner and the icon
                        // rather than treating them as one slot.
                        p2.startReplaceGroup(-1593240274)
                        ProgressIndicator(iconModifier.size(20.dp), AppColors.white, 2f, 0L, 0, p2, 438, 24)
                        p2.endReplaceGroup()
                    } else {
                        p2.startReplaceGroup(-467033450)
                        IconDefaults.Icon(SyncIcon.get(), null, iconModifier.size(20.dp), 0L, p2, 432, 8)
                        p2.endReplaceGroup()
                    }
                    // The spinner and the icon are both 20 dp, so the 10 dp spacer keeps the label
                    // at the same offset in either state.
                    Spacer(iconModifier.width(10.dp), p2)
                    TextDefaults.Text(
                        if (uiState.isLoading) "Checking..." else "Fetch host details",
                        null, 0L, 0L, null, TextColorDefaults.semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 196608, 0, 131038
                    )
                }
            }

            // Index 1 uses the same layout as index 0, with the action icon in place of the sync
            // icon and a label read from a string resource.
            1 -> {
                p1 as ArrangementSpacing
                p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val isLoading = state.isLoading
                    val iconModifier = Modifier

                    if (isLoading) {
                        p2.startReplaceGroup(250455079)
                        ProgressIndicator(iconModifier.size(20.dp), AppColors.white, 2f, 0L, 0, p2, 438, 24)
                        p2.endReplaceGroup()
                    } else {
                        p2.startReplaceGroup(-1100296071)
                        IconDefaults.Icon(ActionIcon.get(), null, iconModifier.size(20.dp), 0L, p2, 432, 8)
                        p2.endReplaceGroup()
                    }
                    Spacer(iconModifier.width(10.dp), p2)
                    // The label is looked up through the Composer and does not depend on
                    // isLoading, so only the leading glyph changes while loading.
                    TextDefaults.Text(
                        StringResource.get(2131492924, p2), null, 0L, 0L, null, TextColorDefaults.semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 196608, 0, 131038
                    )
                }
            }

            // Index 2 runs inside a visibility scope and shows errorMessage in caption style below
            // 16 dp of top padding. The change flags are read but not checked, so this body
            // composes every time it is invoked.
            2 -> {
                p1 as VisibilityScope
                p2 as Composer
                (p3 as Number).toInt()
                val prompt = state.errorMessage
                // The text colour is the error field of the current LocalColor value.
                val selectedBorder = (p2.consume(LocalColor) as AppColorValues).error
                TextDefaults.Text(prompt, Modifier.padding(top = 16.dp), selectedBorder, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (p2.consume(LocalTextStyles) as TextColors).caption, p2, 48, 0, 65528)
            }

            // Index 3 mirrors index 2 but draws statusMessage in the primary colour, and it also
            // has no skip check.
            3 -> {
                p1 as VisibilityScope
                p2 as Composer
                (p3 as Number).toInt()
                val transitionSpec = state.statusMessage

                val selectedBorder = (p2.consume(LocalColor) as AppColorValues).primary
                TextDefaults.Text(transitionSpec, Modifier.padding(top = 16.dp), selectedBorder, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (p2.consume(LocalTextStyles) as TextColors).caption, p2, 48, 0, 65528)
            }

            // Index 4 is the customize toggle label. It shows the done icon and "Done" while
            // isCustomizing is true, otherwise the edit icon and "Customize", with a 16 dp icon, a
            // 6 dp gap and medium weight.
            4 -> {
                p1 as ArrangementSpacing
                p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && p2.skipping) p2.skipToGroupEnd()
                else {
                    val uiState = state
                    // The icon and the label both branch on isCustomizing read from the same
                    // uiState reference, so they agree within a single pass.
                    val imageIcon = if (uiState.isCustomizing) DoneIcon.get() else EditIcon.get()

                    IconDefaults.Icon(imageIcon, null, Modifier.size(16.dp), 0L, p2, 432, 8)
                    Spacer(Modifier.width(6.dp), p2)
                    TextDefaults.Text(
                        if (uiState.isCustomizing) "Done" else "Customize",
                        null, 0L, 0L, null, TextColorDefaults.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 196608, 0, 131038
                    )
                }
            }

            // Index 5 is the body of the workspace-ready card. It builds a row padded by 16 dp
            // that holds a 44 dp rounded badge with a check icon, a 14 dp spacer, and a column
            // with a title and a description.
            5 -> {
                p1 as SectionScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row holding the icon badge and the two text lines.
                    val paddingValues = Modifier.padding(16.dp)
                    val alignment = Alignment.CenterVertically
                    // This row policy places the children from the start and centres them
                    // vertically.
                    val rowPolicy = BoxMeasurer.rowPolicy(Arrangement.Start, alignment, composer, 48)

                    // The key hash and the local map are read before the node starts, then written
                    // onto the node so that it carries the identity and locals of this position.
                    val currentCompositeKeyHash = composer.compoundKeyHash

                    val localMap = composer.currentCompositionLocalMap
                    val mod2 = ModifierMaterializer.materialize(paddingValues, composer)
                    val block = ComposeFactories.constructor
                    // A node is created only while the composer is inserting new content. On
                    // recomposition the existing node is used, and the setters below apply the
                    // current values to it.
                    composer.startReusableNode()

                    if (composer.inserting) {
                        composer.createNode(block)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeFactories.setMeasurePolicy
                    // The setters run in a fixed order (measure policy, locals, key hash,
                    // modifier), and all of them sit between entering the node and its matching
                    // endNode.
                    ComposeUpdater.set(setMeasurePolicy, rowPolicy, composer)

                    val setLocalMap = ComposeFactories.setCompositionLocalMap
                    ComposeUpdater.set(setLocalMap, localMap, composer)

                    val setKeyHash = ComposeFactories.setCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered value
                    // differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeFactories.setModifier
                    ComposeUpdater.set(setModifier, mod2, composer)

                    // Rounded box behind the icon.
                    val mod3 = ComposeModifiers.clip(Modifier.size(44.dp), Dimens.rounded(12))
                    val colorsLocal = LocalColor

                    // The clip comes before the background in the chain, so the primaryContainer
                    // fill is drawn inside the rounded shape from Dimens.rounded(12) even though
                    // the background itself uses a rectangle shape.
                    val mod4 = mod3.background((composer.consume(colorsLocal) as AppColorValues).primaryContainer, ColorFactory.rectangleShape)
                    // This box policy centres the check icon inside the 44 dp badge.
                    val boxPolicy = BoxPolicies.box(Alignment.Center, false)

                    val compositeKeyHash2 = composer.compoundKeyHash
                    val localMap2 = composer.currentCompositionLocalMap
                    val mod5 = ModifierMaterializer.materialize(mod4, composer)
                    // The badge box is a second node nested inside the row node, built with the
                    // same constructor and setters as the row.
                    composer.startReusableNode()

                    if (composer.inserting) {
                        composer.createNode(block)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(setMeasurePolicy, boxPolicy, composer)
                    ComposeUpdater.set(setLocalMap, localMap2, composer)

                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash2) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash2, composer, compositeKeyHash2, setKeyHash)
                    }
                    ComposeUpdater.set(setModifier, mod5, composer)
                    val icon = CheckIcon.get()
                    val tint = (composer.consume(colorsLocal) as AppColorValues).primary
                    IconDefaults.Icon(icon, null, Modifier.size(24.dp), tint, composer, 432, 0)
                    // Closes the badge box, so the spacer and the column that follow become
                    // siblings of the badge inside the row.
                    composer.endNode()
                    Spacer(Modifier.width(14.dp), composer)

                    // Column with the title and the description.
                    val columnPolicy = ColumnPolicies.column(Arrangement.Top, Alignment.Start, composer, 0)

                    // The column node is also nested in the row, with top arrangement and start
                    // alignment, and holds the two text lines.
                    val keyHash3 = composer.compoundKeyHash
                    val localMap3 = composer.currentCompositionLocalMap
                    val mod6 = ModifierMaterializer.materialize(Modifier, composer)
                    composer.startReusableNode()

                    if (composer.inserting) {
                        composer.createNode(block)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(setMeasurePolicy, columnPolicy, composer)
                    ComposeUpdater.set(setLocalMap, localMap3, composer)
                    if (composer.inserting || composer.rememberedValue() != keyHash3) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash3, composer, keyHash3, setKeyHash)
                    }
                    ComposeUpdater.set(setModifier, mod6, composer)
                    val stylesLocal = LocalTextStyles
                    val titleStyle = (composer.consume(stylesLocal) as TextColors).title

                    TextDefaults.Text("Workspace Ready", null, 0L, 0L, null, TextColorDefaults.semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196614, 0, 65502)
                    // workspaceName is inserted as it is, with no fallback for blank values,
                    // unlike the blank checks in index 6.
                    val snackText = "Offline mode, cached records, and sync scoped to ${state.workspaceName}."
                    val textColor = (composer.consume(colorsLocal) as AppColorValues).onSurfaceVariant

                    val textStyle = (composer.consume(stylesLocal) as TextColors).body
                    TextDefaults.Text(snackText, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530)
                    // The two endNode calls close the column and then the row, the two nodes still
                    // open at this point.
                    composer.endNode()
                    composer.endNode()
                }
            }

            // Index 6 emits label/value info rows; the Composer is held in the value named
            // innerPadding. A blank userName, userRole or workspaceSlug is replaced by fallback
            // text, while workspaceName, branchName and host pass through unchanged.
            6 -> {
                p1 as SectionScope
                val innerPadding = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && innerPadding.skipping) {
                    innerPadding.skipToGroupEnd()
                } else {
                    // This local shadows the field, so every row reads from the same UiState
                    // reference.
                    val state = state
                    SettingsRows.infoRow("Workspace", state.workspaceName, innerPadding, 6)
                    SettingsRows.infoRow("Branch", state.branchName, innerPadding, 6)
                    val userName = state.userName
                    // isBlank treats empty and whitespace-only names alike. For example, userName
                    // = "  " shows "Signed in user".
                    SettingsRows.infoRow("User", if (userName.isBlank()) "Signed in user" else userName, innerPadding, 6)
                    val userRole = state.userRole
                    val roleText = if (userRole.isBlank()) "Workspace member" else userRole
                    SettingsRows.infoRow("Role", roleText, innerPadding, 6)
                    SettingsRows.infoRow("Host", state.host, innerPadding, 6)
                    val slug = state.workspaceSlug
                    val slugText = if (slug.isBlank()) "Default host workspace" else slug
                    SettingsRows.infoRow("Workspace slug", slugText, innerPadding, 6)
                }
            }

            // Index 7 is the content of the save button. It shows a 24 dp spinner in the onPrimary
            // colour while loading, otherwise the fixed label "SAVE CUSTOMER". The skip check
            // comes first in the else-if chain, so a skipped pass draws neither.
            7 -> {
                p1 as ArrangementSpacing
                p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else if (state.isLoading) {
                    p2.startReplaceGroup(-1006618396)
                    ProgressIndicator(Modifier.size(24.dp), (p2.consume(LocalColor) as AppColorValues).onPrimary, 2f, 0L, 0, p2, 390, 24)
                    p2.endReplaceGroup()
                } else {
                    p2.startReplaceGroup(-1006471487)
                    TextDefaults.Text(
                        "SAVE CUSTOMER", null, 0L, 0L, null, TextColorDefaults.semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 196614, 0, 131038
                    )
                    p2.endReplaceGroup()
                }
            }

            // Index 8 is the label for the discount-type toggle.
            8 -> {
                p1 as ArrangementSpacing
                p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Only the exact string "fixed" gives "₦ Fixed", and any other value gives "%
                    // Pct". For example, discountType = "Fixed" or "" both show "% Pct" because
                    // the comparison is case-sensitive.
                    val textValue = if (state.discountType == "fixed") "₦ Fixed" else "% Pct"
                    TextDefaults.Text(textValue, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
                }
            }

            // Index 9 is the content of the complete-sale button. It shows a 24 dp onPrimary
            // spinner while loading, otherwise a check icon, an 8 dp spacer and the bold "COMPLETE
            // SALE" label.
            9 -> {
                p1 as ArrangementSpacing
                p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    if (state.isLoading) {
                        p2.startReplaceGroup(-1656378139)
                        ProgressIndicator(Modifier.size(24.dp), (p2.consume(LocalColor) as AppColorValues).onPrimary, 2f, 0L, 0, p2, 390, 24)
                        p2.endReplaceGroup()
                    } else {
                        p2.startReplaceGroup(-1656210398)
                        IconDefaults.Icon(CheckIcon.get(), null, null, 0L, p2, 48, 12)
                        Spacer(Modifier.width(8.dp), p2)
                        TextDefaults.Text(
                            "COMPLETE SALE", null, 0L, 0L, null, TextColorDefaults.bold, null, TextUnits.sp(1), null, null, 0L, 0, false, 0, 0, null, null, p2, 12779526, 0, 130910
                        )
                        p2.endReplaceGroup()
                    }
                }
            }

            // Index 10 shows the selected-customer chip: a person icon, an 8 dp spacer and the
            // customer's name. Its condition is written in the opposite order to the other
            // branches but has the same effect, composing unless the masked flags equal 16 and the
            // composer is skipping.
            10 -> {
                p1 as ArrangementSpacing
                p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 16 || !p2.skipping) {
                    val icon = PersonIcon.get()
                    val modifier = Modifier
                    IconDefaults.Icon(icon, null, modifier.size(18.dp), 0L, p2, 432, 8)
                    Spacer(modifier.width(8.dp), p2)
                    // First customer whose id matches the selected one.
                    val customersList = state.customers
                    // The scan is linear in the number of customers. Because break stops at the
                    // first match, duplicate ids resolve to the earliest entry in the list.
                    val iterator = customersList.iterator()
                    var selectedCustomer: CustomerEntity? = null
                    while (iterator.hasNext()) {
                        val customer = iterator.next()
                        if (customer.id == state.selectedCustomerId) {
                            selectedCustomer = customer
                            break
                        }
                    }
                    var customerNameText = selectedCustomer?.name
                    // "Walk-in Customer" is used when no customer matches selectedCustomerId,
                    // which also covers an empty list, or when the matched customer's name is
                    // null.
                    if (selectedCustomer == null || customerNameText == null) {
                        customerNameText = "Walk-in Customer"
                    }
                    TextDefaults.Text(customerNameText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, p2, 0, 3120, 120830)
                } else {
                    p2.skipToGroupEnd()
                }
            }

            // Index 11 is the content of the checkout button. It draws a box holding the cart icon
            // with a circular count badge at the top-end corner, then a 12 dp spacer and the
            // "CHECKOUT" label.
            11 -> {
                p1 as ArrangementSpacing
                p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Cart icon with the item count badge.
                    val alignment = Alignment.TopEnd
                    val modifier = Modifier
                    // The outer box aligns its children to TopEnd, and the badge below uses the
                    // same TopEnd alignment in its own align call.
                    val measurePolicy = BoxPolicies.box(alignment, false)

                    val compositeKeyHash = p2.compoundKeyHash
                    val localMap = p2.currentCompositionLocalMap
                    val mod = ModifierMaterializer.materialize(modifier, p2)

                    val composeBlock = ComposeFactories.constructor
                    p2.startReusableNode()

                    if (p2.inserting) {
                        p2.createNode(composeBlock)
                    } else {
                        p2.useNode()
                    }
                    ComposeUpdater.set(ComposeFactories.setMeasurePolicy, measurePolicy, p2)
                    ComposeUpdater.set(ComposeFactories.setCompositionLocalMap, localMap, p2)
                    val setKeyHash = ComposeFactories.setCompositeKeyHash
                    if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, p2, compositeKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeFactories.setModifier
                    ComposeUpdater.set(setModifier, mod, p2)
                    val boxScope = BoxScopeInstance

                    // The 8 dp end padding makes the box wider than the icon, so the badge pinned
                    // to the top-end corner sits partly outside the icon's own bounds.
                    IconDefaults.Icon(CartIcon.get(), null, modifier.padding(end = 8.dp), 0L, p2, 432, 8)
                    val mod3 = modifier.size(18.dp)
                    val mod2 = mod3.background(AppColors.white, Dimens.circle)
                    // The alignment goes through the boxScope value, so the badge is placed at the
                    // TopEnd of the enclosing box rather than relying on the outer policy alone.
                    val startMod = with(boxScope) { mod2.align(alignment) }

                    val badgePolicy = BoxPolicies.box(Alignment.Center, false)
                    val key5 = p2.compoundKeyHash
                    val localMap5 = p2.currentCompositionLocalMap
                    val mod4 = ModifierMaterializer.materialize(startMod, p2)

                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(composeBlock)
                    } else {
                        p2.useNode()
                    }
                    ComposeUpdater.set(ComposeFactories.setMeasurePolicy, badgePolicy, p2)
                    ComposeUpdater.set(ComposeFactories.setCompositionLocalMap, localMap5, p2)
                    if (p2.inserting || p2.rememberedValue() != key5) {
                        ComposeHelpers.updateCompositeKeyHash(key5, p2, key5, setKeyHash)
                    }
                    ComposeUpdater.set(setModifier, mod4, p2)
                    // The badge shows the raw list size. For example, three items show "3" and an
                    // empty cart shows "0", with no cap on the digits inside the 18 dp circle.
                    val text = state.cartItems.size.toString()
                    val m4 = (p2.consume(LocalColor) as AppColorValues).primary

                    val l1 = TextUnits.sp(10)
                    // weight is reused for the "CHECKOUT" label, so the count and the label share
                    // the bold weight.
                    val weight = TextColorDefaults.bold
                    TextDefaults.Text(text, null, m4, l1, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 199680, 0, 131026)
                    // Closes the badge and then the outer box, so the spacer and the label are
                    // laid out after the box in the receiver's row.
                    p2.endNode()
                    p2.endNode()
                    Spacer(modifier.width(12.dp), p2)
                    TextDefaults.Text(
                        "CHECKOUT", null, 0L, 0L, null, weight, null, TextUnits.sp(1), null, null, 0L, 0, false, 0, 0, null, null, p2, 12779526, 0, 130910
                    )
                }
            }

            // Index 12 is a list item that passes the whole uiState to DashboardScreens.summary.
            12 -> {
                p1 as ListScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val uiState = state
                    DashboardScreens.summary(uiState, composer, 0)
                }
            }

            // Index 13 is the sync-status row shown inside the card that the fallback branch
            // builds. It draws a 20 dp primary-tinted sync icon, a 10 dp spacer and a status
            // message.
            13 -> {
                p1 as SectionScope
                p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val mod0 = Modifier.padding(14.dp)
                    val measurePolicy = BoxMeasurer.rowPolicy(Arrangement.Start, Alignment.CenterVertically, p2, 48)

                    val compositeKeyHash = p2.compoundKeyHash
                    val localMap = p2.currentCompositionLocalMap
                    val mod1 = ModifierMaterializer.materialize(mod0, p2)

                    val block = ComposeFactories.constructor
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(block)
                    } else {
                        p2.useNode()
                    }
                    val block1 = ComposeFactories.setMeasurePolicy
                    ComposeUpdater.set(block1, measurePolicy, p2)
                    ComposeUpdater.set(ComposeFactories.setCompositionLocalMap, localMap, p2)

                    val block2 = ComposeFactories.setCompositeKeyHash
                    if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, p2, compositeKeyHash, block2)
                    }
                    ComposeUpdater.set(ComposeFactories.setModifier, mod1, p2)
                    val icon = SyncIcon.get()
                    val colorsLocal = LocalColor

                    val mainState = p2.consume(colorsLocal) as AppColorValues
                    IconDefaults.Icon(icon, null, Modifier.size(20.dp), mainState.primary, p2, 432, 0)
                    Spacer(Modifier.width(10.dp), p2)
                    val s = state
                    val isOffline = s.isOffline
                    val queuedCount = s.queuedActionCount
                    // For example, isOffline = true with 3 queued gives "Offline mode · 3 queued",
                    // and isOffline = false with 0 queued gives "0 queued action(s) waiting for
                    // sync.".
                    val text = if (isOffline) "Offline mode · $queuedCount queued" else "$queuedCount queued action(s) waiting for sync."

                    val m0 = p2.consume(colorsLocal) as AppColorValues
                    val color = m0.primary

                    val m1 = p2.consume(LocalTextStyles) as TextColors
                    TextDefaults.Text(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, m1.body, p2, 0, 0, 65530)
                    // Closes the single row node opened above; unlike index 5, this branch nests
                    // no inner node.
                    p2.endNode()
                }
            }

            else -> {
                // The fallback covers every index outside 0 to 13, including negative ones, and it
                // has no skip check.
                p1 as VisibilityScope
                p2 as Composer
                (p3 as Number).toInt()
                // Draws a card with rounded(14) corners and primaryContainer card colours. Its
                // content is a composable lambda, created under a fixed key, that wraps a new
                // WorkspaceContent with the same state and index 13, so the card always shows the
                // sync-status row.
                ButtonKit.Card(
                    null,
                    Dimens.rounded(14),
                    ButtonKit.cardColors((p2.consume(LocalColor) as AppColorValues).primaryContainer, p2),
                    null,
                    null,
                    ComposableLambda.create(1298066270, WorkspaceContent(state, 13), p2),
                    p2,
                    196608,
                    25
                )
            }
        }
    }
}
