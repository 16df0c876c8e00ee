@file:JvmName("MainContentKt")
package app.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.DashboardViewModel
import app.state.UiState
import t0.show

// Issue 7 placeholder shell; issue 8 replaces it
fun MainContent(state: UiState, viewModel: DashboardViewModel, composer: Composer, changed: Int) = composer.show {
    Column(Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 48.dp)) {
        Text(state.companyName, style = MaterialTheme.typography.headlineMedium)
        Text("${state.branchName} · ${state.userName}")
        if (state.message.isNotBlank()) Text(state.message)
        if (state.error.isNotBlank()) Text(state.error, color = MaterialTheme.colorScheme.error)
        OutlinedButton(viewModel::signOut) { Text("Sign out") }
    }
}
