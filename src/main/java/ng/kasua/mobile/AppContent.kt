package ng.kasua.mobile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.state.DashboardViewModel
import app.state.ScreenContentInvoker

/** The app's root: the view model's UiState, mirrored into a MutableState, shown by ScreenContentInvoker (theme, surface, the route's screen). */
@Composable
fun AppContent() {
    val viewModel: DashboardViewModel = viewModel()
    val state = remember(viewModel) { mutableStateOf(viewModel.uiState.value) }
    LaunchedEffect(viewModel) { viewModel.uiState.collect { state.value = it } }
    val content = remember(viewModel) { ScreenContentInvoker(state, viewModel) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Any?)(currentComposer, 0)
}
