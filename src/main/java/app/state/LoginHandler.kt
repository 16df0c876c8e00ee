/*
 * Signs in with the email and password held in a UI state snapshot. It then routes on the session
 * result: to the workspace chooser, to a workspace sync, or to an error message.
 */
package app.state

import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

class LoginHandler(private val viewModel: AppViewModel, private val snapshot: UiState) {
    constructor(snapshot: UiState, viewModel: AppViewModel, c: Continuation<*>?) : this(viewModel, snapshot)
    suspend fun handle(){
        val session = viewModel.repository.exchangeAndStoreToken(snapshot.email, snapshot.password, null)
        // The email is remembered only for a finished sign-in, so a session still waiting for a
        // workspace choice is not stored here.
        if (session.success && !session.requiresSelection) viewModel.repository.settingsStore.rememberSignIn(snapshot.email)
        // requiresSelection is tested before success, so a session with both flags set goes to the
        // chooser instead of syncing.
        when {
            session.requiresSelection -> viewModel.uiState.update { it.copy(route = Route.WorkspaceChooser, message = "Choose the workspace you want to open.", error = "", memberships = session.memberships) }
            session.success -> viewModel.syncWorkspace()
            else -> viewModel.uiState.update { it.copy(error = session.message ?: "Invalid email or password.") }
        }
    }
}
