package app.report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import api.JsonConfig
import api.dto.MobileShellEnvelope
import api.dto.WorkspaceMembershipDto
import app.R
import app.cache.query.SessionEntity
import app.dashboard.AuthSheets
import app.state.DashboardViewModel
import app.state.UiState
import t0.show

/** The main button's label on the host form (kind 0) and the sign-in form (kind 1); a spinner while work runs. */
class PrimaryButtonContent(private val uiState: UiState, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.show {
        if (uiState.isBusy) CircularProgressIndicator(Modifier.size(20.dp), LocalContentColor.current, strokeWidth = 2.dp)
        else Text(if (kind == 0) "Connect" else stringResource(R.string.auth_sign_in), fontWeight = FontWeight.SemiBold)
    }
}

/** The labels of the auth forms' secondary buttons. */
object AuthButtonLabels {
    val backToLogin: @Composable RowScope.() -> Unit = { Text("Back to sign in") }
    val hostSheetAction: @Composable RowScope.() -> Unit = { Text("Use pairing code") }
    val openConfig: @Composable RowScope.() -> Unit = { Text("Server settings") }
    val loginSheetAction: @Composable RowScope.() -> Unit = { Text("Pair device") }
}

/** The auth side panel's body (kind 4): the same pairing sheet, closed through [sheetState]. */
class SheetBody(private val viewModel: DashboardViewModel, private val uiState: UiState, private val sheetState: MutableState<Boolean>, private val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = AuthSheets.SheetContent(uiState, viewModel, { sheetState.value = false }, composer, 0)
}

// A cached session as the recent-workspaces list shows it: the company of its stored shell, the user, the branch.
val SessionEntity.label: String get() = runCatching { JsonConfig.json.decodeFromString<MobileShellEnvelope>(shellJson).workspace.companyName }
    .getOrNull()?.ifBlank { null } ?: workspaceKey
val SessionEntity.subtitle: String get() = "$displayName · $roleName"
val SessionEntity.detail: String get() = branchName

val WorkspaceMembershipDto.workspaceId: String get() = tenantSlug

/** The pairing form's code field (kind 7): keeps what is typed in [state]. */
class StateUpdateAction(private val state: MutableState<*>, private val kind: Int) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String) { (state as MutableState<String>).value = text }
}

/** The pairing form's button (kind 0): hands the typed code to the view model and pairs this device. */
class ViewModelStateAction(private val viewModel: DashboardViewModel, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.setFilter(state.value as String)
        viewModel.pairDevice()
    }
}

/** The state as ViewModelActionRef reads it, in the getter form. */
fun <T> kotlinx.coroutines.flow.StateFlow<T>.getValue(): T = value
