/*
 * Reads the view model's state and, unless the tour is already showing, draws a card with the
 * first tour step's title, the number of steps and a button that starts the tour.
 */
@file:JvmName("HomeBannerKt")
package app.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.state.DashboardViewModel
import app.state.tourSteps

/** The home's invitation to the guided tour, hidden while the tour runs. */
@Composable
fun homeBanner(viewModel: DashboardViewModel) {
    // Collecting the state flow makes the banner recompose when showTour changes, so the banner
    // disappears once the tour starts.
    val state by viewModel.uiState.collectAsState()
    if (state.showTour) return
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // first() throws if tourSteps is empty.
                Text(tourSteps.first().title, fontWeight = FontWeight.SemiBold)
                Text("${tourSteps.size} steps through the daily work", style = MaterialTheme.typography.bodySmall)
            }
            TextButton(onClick = viewModel::startTour) { Text("Take the tour") }
        }
    }
}
