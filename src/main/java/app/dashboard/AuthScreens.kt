/*
 * Draws the screens shown before a workspace opens, all from one UiState and DashboardViewModel.
 * The entry points in AuthScreens and AuthSheets take a Composer and hand their content to show.
 * ConfigScreen and LoginScreen share AuthScreen, which passes kind 0 or 1 to AuthScreenContent for
 * the form and kind 2 for its bottom sheet. Every screen is framed by AuthColumn, and both the
 * frame and the pairing sheet end with StatusLines.
 */
package app.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import api.dto.WorkspaceMembershipDto
import app.report.AuthButtonLabels
import app.report.AuthScreenContent
import app.report.LambdaDispatcher
import app.report.PairingSectionContent
import app.state.DashboardViewModel
import app.state.UiState
import t0.show
import t0.slot1

/** The screens before a workspace opens: Config (the host form), Login (the sign-in form) and the workspace chooser. */
object AuthScreens {
    /**
     * Both forms go through AuthScreen, and only the kind number differs: 0 here, 1 for login.
     */
    @JvmStatic fun ConfigScreen(state: UiState, viewModel: DashboardViewModel, composer: Composer, changed: Int) = composer.show { AuthScreen(state, viewModel, 0) }
    @JvmStatic fun LoginScreen(state: UiState, viewModel: DashboardViewModel, composer: Composer, changed: Int) = composer.show { AuthScreen(state, viewModel, 1) }
    @JvmStatic fun WorkspaceChooserScreen(state: UiState, viewModel: DashboardViewModel, composer: Composer, changed: Int) =
        composer.show { WorkspaceChooser(state, viewModel) }
}

/** The pairing sheet both auth forms open. */
object AuthSheets {
    @JvmStatic fun SheetContent(state: UiState, viewModel: DashboardViewModel, dismiss: () -> Unit, composer: Composer, changed: Int) = composer.show {
        Column(Modifier.fillMaxWidth().padding(24.dp)) {
            // remember has no key, so the field keeps the first pairingCode it saw, and later
            // changes to state.pairingCode do not reset it while this content stays composed.
            val code = remember { mutableStateOf(state.pairingCode) }
            PairingSectionContent(viewModel, code, 0)(this)
            // The message and error lines also show inside the sheet.
            StatusLines(state)
            TextButton(dismiss, Modifier.fillMaxWidth()) { Text("Close") }
        }
    }
}

/** A sheet that takes a pairing code and hands it to [onResult]; [onDismiss] closes it. */
@Composable
fun ActionSheetContent(onResult: (String) -> Unit, onDismiss: () -> Unit) {
    // The code starts empty each time the sheet enters composition, and remember keeps it across
    // recompositions.
    val code = remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        TextFieldHelper.TextField(code.value, { code.value = it }, "Mobile app pairing code", Modifier.fillMaxWidth())
        // The button is disabled while the field is blank and the code is trimmed before it goes
        // out, so onResult never receives an empty or all-space code.
        Button({ onResult(code.value.trim()) }, Modifier.fillMaxWidth().padding(top = 12.dp), enabled = code.value.isNotBlank()) { Text("Pair App") }
        TextButton(onDismiss, Modifier.fillMaxWidth()) { Text("Close") }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AuthScreen(state: UiState, viewModel: DashboardViewModel, kind: Int) {
    // The sheet shows while sheetOpen is true, and dismissing it sets it back to false; the same
    // state is passed to AuthScreenContent for both the form and the sheet.
    val sheetOpen = remember { mutableStateOf(false) }
    // The sign-in form starts from the email of the last sign-in.
    if (kind == 1) LaunchedEffect(state.lastEmail) { if (state.email.isBlank() && state.lastEmail.isNotBlank()) viewModel.updateEmail(state.lastEmail) }
    // The form is the ColumnScope content that slot1 yields for this AuthScreenContent, and the !!
    // throws if it yields null.
    AuthColumn(state) { slot1<ColumnScope>(AuthScreenContent(state, viewModel, sheetOpen, kind))!!(this) }
    if (sheetOpen.value) ModalBottomSheet({ sheetOpen.value = false }) { slot1<ColumnScope>(AuthScreenContent(state, viewModel, sheetOpen, 2))!!(this) }
}

@Composable
private fun WorkspaceChooser(state: UiState, viewModel: DashboardViewModel) = AuthColumn(state) {
    // filterIsInstance drops any entry that is not a WorkspaceMembershipDto before rows are built.
    for (membership in state.memberships.filterIsInstance<WorkspaceMembershipDto>()) {
        // A blank workspaceName falls back to tenantName, and a tap runs LambdaDispatcher with
        // kind 1 and this membership; rows are disabled while isBusy, so a second choice cannot
        // start during a pending one.
        ComposeForms.SessionRow(membership.workspaceName.ifBlank { membership.tenantName }, "${membership.branchName} · ${membership.roleName}",
            membership.tenantSlug, { LambdaDispatcher(viewModel, 1, membership)() }, !state.isBusy)
    }
    Spacer(Modifier.height(14.dp))
    OutlinedButton(viewModel::backToLogin, Modifier.fillMaxWidth(), !state.isBusy, RoundedCornerShape(14.dp), content = AuthButtonLabels.backToLogin)
}

/** The auth screens' frame: the workspace's name, the form, then the status and error lines. */
@Composable
private fun AuthColumn(state: UiState, form: @Composable ColumnScope.() -> Unit) {
    // verticalScroll comes before padding, so the padding scrolls along with the content.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 48.dp)) {
        Text(state.companyName, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.height(24.dp))
        form()
        StatusLines(state)
    }
}

@Composable
private fun StatusLines(state: UiState) {
    // Each line shows only when its text is not blank, so a message and an error can both be on
    // screen at once.
    if (state.message.isNotBlank()) Text(state.message, Modifier.padding(top = 16.dp), color = MaterialTheme.colorScheme.primary)
    if (state.error.isNotBlank()) Text(state.error, Modifier.padding(top = 16.dp), color = MaterialTheme.colorScheme.error)
}
