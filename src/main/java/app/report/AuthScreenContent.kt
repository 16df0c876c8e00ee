/*
 * Supplies the composable bodies of an authentication screen as one three-argument function
 * object, picking which body to emit from the kind field. Kind 0 builds the host-configuration
 * form and kind 1 the sign-in form, both inside a column. Kind 2 fills a sheet, and any other
 * kind, including the default 3 from the secondary constructor, lays out a side panel inside an
 * animated-visibility scope. Every body reads values and enabled flags from uiState and routes
 * edits and clicks to viewModel through cached callbacks. They share sheetState: the secondary
 * buttons set it to true and the sheet's dismiss callback sets it back to false.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.report

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.buttonColors
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dashboard.AuthSheets
import app.dashboard.ComposeForms
import app.state.DashboardViewModel
import app.state.UiState

/**
 * Each instance stands for exactly one body, fixed at construction by kind, so one class yields
 * several distinct composable lambdas that all read the same four inputs.
 */
class AuthScreenContent(
    private val uiState: UiState,
    private val viewModel: DashboardViewModel,
    private val sheetState: MutableState<Boolean>,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Defaults kind to 3, which no branch matches explicitly, so instances built this way always
     * fall to the else branch and render the side panel.
     */
    constructor(uiState: UiState, viewModel: DashboardViewModel, sheetState: MutableState<Boolean>) :
        this(uiState, viewModel, sheetState, 3)

    /**
     * Each call expects the scope, the Composer and an Int of change flags, in that order; the as
     * casts throw ClassCastException if a branch gets a scope or composer of another type.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as ColumnScope
            val composer: Composer = p2 as Composer
            val flags = (p3 as Number).toInt()
            // When the caller's flags and the composer both allow skipping, the whole group is
            // skipped and the content emitted last time stays, so none of the uiState reads below
            // run.
            if ((flags and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val baseUrl = uiState.baseUrl
                // Each cached callback sits in its own replaceable group with a fixed key, so its
                // remembered slot stays in place between compositions.
                composer.startReplaceableGroup(-1238119435)
                // The method reference is rebuilt only when viewModel is a different instance;
                // otherwise recomposition hands the text field the same callback object.
                val updateBaseUrl = composer.cache(composer.changedInstance(viewModel)) { viewModel::updateBaseUrl }
                composer.endReplaceableGroup()
                // Edits go straight to updateBaseUrl and the field shows whatever uiState.baseUrl
                // holds on the next composition, so the view model alone holds the typed value.
                ComposeForms.TextFieldHelper(
                    value = baseUrl,
                    onValueChange = updateBaseUrl,
                    label = "Norvale host URL *",
                    modifier = Modifier.fillMaxWidth(),
                    isPassword = false,
                    composer = composer,
                    changed = 3456,
                    default = 16
                )
                // One 14.dp value is both the gap between controls and the corner radius of every
                // button in this form.
                val spacing = 14.dp
                Spacer(modifier = Modifier.height(spacing), composer = composer)
                composer.startReplaceableGroup(-1238111237)
                val updateSlug = composer.cache(composer.changedInstance(viewModel)) { viewModel::updateWorkspaceSlug }
                composer.endReplaceableGroup()
                // The slug field feeds updateWorkspaceSlug the same way; nothing in this body
                // requires it to be filled.
                ComposeForms.TextFieldHelper(
                    value = uiState.workspaceSlug,
                    onValueChange = updateSlug,
                    label = "Workspace slug, if shared host",
                    modifier = Modifier.fillMaxWidth(),
                    isPassword = false,
                    composer = composer,
                    changed = 3456,
                    default = 16
                )
                Spacer(modifier = Modifier.height(22.dp), composer = composer)
                composer.startReplaceableGroup(-1238104171)
                val configure = composer.cache(composer.changedInstance(viewModel)) { viewModel::configureHost }
                composer.endReplaceableGroup()
                // Only isBusy gates this form: the configure button and both row buttons are
                // enabled whenever no work is running, even with an empty URL, because nothing in
                // this body checks the URL or slug before the click.
                val enabled = !uiState.isBusy
                // The button label is a PrimaryButtonContent of kind 0 over the same uiState,
                // remembered under a fixed key so the same lambda instance survives recomposition.
                Button(
                    onClick = configure,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    enabled = enabled,
                    shape = RoundedCornerShape(spacing),
                    content = rememberComposableLambda(-1528827108, true, PrimaryButtonContent(uiState, 0), composer),
                    composer = composer,
                    changed = 805306416,
                    default = 496
                )
                Spacer(modifier = Modifier.height(spacing), composer = composer)

                // Row of two equally weighted secondary actions
                val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(12.dp), Alignment.Top, composer, 6)
                // The row is emitted as a raw layout node: the node is created or reused, then its
                // measure policy, composition locals, key hash and modifier are pushed through
                // Updater before any child is emitted. The two buttons become its children, so
                // they must stay between startReusableNode and endNode.
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val rowModifier = materializeModifier(composer, Modifier.fillMaxWidth())
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                // inserting is true on the first composition of this slot, when the node has to be
                // created; later passes reuse the node already in the tree.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                composer.startReplaceableGroup(-467019278)
                val backToLogin = composer.cache(composer.changedInstance(viewModel)) { viewModel::backToLogin }
                composer.endReplaceableGroup()
                // Returns to the login form through backToLogin; weight(1f) on both buttons splits
                // the row width left after the 12.dp gap equally between them.
                OutlinedButton(
                    onClick = backToLogin,
                    modifier = with(RowScopeInstance) { Modifier.weight(1f) },
                    enabled = enabled,
                    shape = RoundedCornerShape(spacing),
                    content = AuthButtonLabels.backToLogin,
                    composer = composer,
                    changed = 805306368,
                    default = 496
                )
                val secondModifier = with(RowScopeInstance) { Modifier.weight(1f) }
                val secondShape = RoundedCornerShape(spacing)
                composer.startReplaceableGroup(-467004523)
                // Keyed on the constant false, this lambda is created once and kept for the life
                // of the slot; a click only sets sheetState to true, the same flag the kind 2
                // body's dismiss callback resets to false.
                val openSheet = composer.cache(false) { { sheetState.value = true } }
                composer.endReplaceableGroup()
                OutlinedButton(
                    onClick = openSheet,
                    modifier = secondModifier,
                    enabled = enabled,
                    shape = secondShape,
                    content = AuthButtonLabels.hostSheetAction,
                    composer = composer,
                    changed = 805306374,
                    default = 496
                )
                // Closes the row node opened above; it has to pair with startReusableNode or the
                // emitted node tree goes out of step with the composer.
                composer.endNode()
            }
            Unit
        }
        // Sign-in form: email and password fields, the sign-in button, a row with the
        // configuration and sheet actions, then up to three recent sessions.
        1 -> {
            val scope = p1 as ColumnScope
            val composer: Composer = p2 as Composer
            val flags = (p3 as Number).toInt()
            if ((flags and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val email = uiState.email
                composer.startReplaceableGroup(-802516006)
                val updateEmail = composer.cache(composer.changedInstance(viewModel)) { viewModel::updateEmail }
                composer.endReplaceableGroup()
                // Field labels in this branch come from string resources looked up through the
                // composer, unlike the literal labels of the host form.
                ComposeForms.TextFieldHelper(
                    value = email,
                    onValueChange = updateEmail,
                    label = stringResource(2131492912, composer),
                    modifier = Modifier.fillMaxWidth(),
                    isPassword = false,
                    composer = composer,
                    changed = 3072,
                    default = 16
                )
                val spacing = 14.dp
                Spacer(modifier = Modifier.height(spacing), composer = composer)
                composer.startReplaceableGroup(-802507491)
                val updatePassword = composer.cache(composer.changedInstance(viewModel)) { viewModel::updatePassword }
                composer.endReplaceableGroup()
                val passwordLabel = stringResource(2131492922, composer)
                // Same pattern as the email field, but isPassword is passed as true and the
                // default mask is 0 rather than 16.
                ComposeForms.TextFieldHelper(
                    value = uiState.password,
                    onValueChange = updatePassword,
                    label = passwordLabel,
                    modifier = Modifier.fillMaxWidth(),
                    isPassword = true,
                    composer = composer,
                    changed = 27648,
                    default = 0
                )
                Spacer(modifier = Modifier.height(22.dp), composer = composer)
                composer.startReplaceableGroup(-802499403)
                val signIn = composer.cache(composer.changedInstance(viewModel)) { viewModel::signIn }
                composer.endReplaceableGroup()
                val busy = uiState.isBusy
                // Sign-in needs no running work and both fields non-blank. For example, email
                // "user" with a password of three spaces gives false, because isNotBlank treats
                // whitespace-only text as blank.
                val canSignIn = !busy && uiState.email.isNotBlank() && uiState.password.isNotBlank()
                // The container color is read from the current color scheme's primary at
                // composition time, so a scheme change takes effect on the next recomposition.
                val colors = ButtonDefaults.buttonColors(
                    containerColor = composer.consume(LocalColorScheme).primary,
                    composer = composer,
                    default = 14
                )
                Button(
                    onClick = signIn,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    enabled = canSignIn,
                    shape = RoundedCornerShape(spacing),
                    colors = colors,
                    content = rememberComposableLambda(1312966421, true, PrimaryButtonContent(uiState, 1), composer),
                    composer = composer,
                    changed = 805306416,
                    default = 480
                )
                Spacer(modifier = Modifier.height(spacing), composer = composer)

                // Row of two equally weighted secondary actions
                val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(12.dp), Alignment.Top, composer, 6)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val rowModifier = materializeModifier(composer, Modifier.fillMaxWidth())
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                composer.startReplaceableGroup(-1100282664)
                val openConfig = composer.cache(composer.changedInstance(viewModel)) { viewModel::openConfig }
                composer.endReplaceableGroup()
                // The row actions follow only isBusy, not the field contents, so they stay usable
                // while the form is empty.
                val idle = !busy
                OutlinedButton(
                    onClick = openConfig,
                    modifier = with(RowScopeInstance) { Modifier.weight(1f) },
                    enabled = idle,
                    shape = RoundedCornerShape(spacing),
                    content = AuthButtonLabels.openConfig,
                    composer = composer,
                    changed = 805306368,
                    default = 496
                )
                val secondModifier = with(RowScopeInstance) { Modifier.weight(1f) }
                val secondShape = RoundedCornerShape(spacing)
                composer.startReplaceableGroup(-1100267748)
                // Same one-time lambda as the host form's sheet action: it only sets the shared
                // sheetState to true.
                val openSheet = composer.cache(false) { { sheetState.value = true } }
                composer.endReplaceableGroup()
                OutlinedButton(
                    onClick = openSheet,
                    modifier = secondModifier,
                    enabled = idle,
                    shape = secondShape,
                    content = AuthButtonLabels.loginSheetAction,
                    composer = composer,
                    changed = 805306374,
                    default = 496
                )
                // Closes the row node; the recent-session section below is emitted back in the
                // column, not in the row.
                composer.endNode()

                val sessions = uiState.recentSessions
                // The heading and rows appear only when there is at least one session, so an empty
                // list leaves just the form.
                if (sessions.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(24.dp), composer = composer)
                    Text(
                        text = stringResource(2131492920, composer),
                        fontWeight = FontWeight.SemiBold,
                        style = composer.consume(LocalTypography).titleMedium,
                        composer = composer,
                        changed = 196608,
                        changed1 = 0,
                        default = 65502
                    )
                    // At most three recent sessions are offered
                    for (session in sessions.take(3)) {
                        val label = session.label
                        composer.startReplaceableGroup(-1100241719)
                        // Keyed on both the viewModel instance and the session, so a row's
                        // callback is rebuilt when the session at that position changes, and it
                        // always selects that row's own session. Every iteration uses the same
                        // group key, so the slots follow position in the list.
                        val openSession = composer.cache(composer.changedInstance(viewModel) or composer.changed(session)) {
                            { viewModel.selectRecentSession(session) }
                        }
                        composer.endReplaceableGroup()
                        // Each row gets the session's label, subtitle and detail plus its own
                        // click callback.
                        ComposeForms.RecentSessionRow(label, session.subtitle, session.detail, openSession, composer, 0)
                    }
                }
            }
            Unit
        }
        // Sheet body: delegates all content to AuthSheets.SheetContent with uiState, viewModel and
        // a dismiss callback.
        2 -> {
            val scope = p1 as ColumnScope
            val composer: Composer = p2 as Composer
            val flags = (p3 as Number).toInt()
            if ((flags and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(399819406)
                // Created once, like the open actions; dismissing only sets sheetState back to
                // false.
                val dismiss = composer.cache(false) { { sheetState.value = false } }
                composer.endReplaceableGroup()
                AuthSheets.SheetContent(uiState, viewModel, dismiss, composer, 384)
            }
            Unit
        }
        else -> {
            // The scope here is an AnimatedVisibilityScope, and this branch has no skip check, so
            // it emits its content in full on every invocation.
            val scope = p1 as AnimatedVisibilityScope
            val composer: Composer = p2 as Composer
            (p3 as Number).toInt()

            // Full-size box hosting the side panel surface
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // Follows the same node steps as the rows above, but with a top-start box policy over
            // the full size, so the surface is anchored at the top-left corner.
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val boxModifier = materializeModifier(composer, Modifier.fillMaxSize())
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(boxModifier, ComposeUiNode.SetModifier)
            // The surface fills the full height and 85% of the width, e.g. 340 dp inside a 400 dp
            // wide box, with a 16.dp shadow; its content is a SheetBody lambda sharing viewModel,
            // uiState and sheetState.
            Surface(
                modifier = Modifier.fillMaxHeight().fillMaxWidth(0.85f).shadow(16.dp),
                color = composer.consume(LocalColorScheme).surface,
                content = rememberComposableLambda(1494764252, true, SheetBody(viewModel, uiState, sheetState, 4), composer),
                composer = composer,
                changed = 12582918,
                default = 122
            )
            // Closes the box node; the surface must be emitted before this call so it lands inside
            // the box.
            composer.endNode()
            Unit
        }
    }
}
