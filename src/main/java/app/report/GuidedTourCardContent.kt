/*
 * Draws the body of a guided-tour card for one MobileTourStep. It shows a header with the step's
 * module icon, a "Guided tour" label, a step counter and a close button, then the step title and
 * body, then a Back/Skip/Next row. The class keeps no tour state of its own: every button forwards
 * to the DashboardViewModel passed in as tourActions, which changes the step or ends the tour. The
 * position shown comes from the zero-based stepIndex, and the total comes from the shared
 * TourSteps.steps list.
 */
package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dashboard.DashboardScreens
import app.icons.DefaultModuleIcon
import app.state.DashboardViewModel
import app.state.MobileTourStep
import app.state.TourSteps

/**
 * All four properties are val and are read directly during composition, so showing a different
 * step needs a new instance.
 */
class GuidedTourCardContent(
    val tour: MobileTourStep,
    val tourActions: DashboardViewModel,
    val stepIndex: Int,
    val showActions: Boolean,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(22.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.height(50.dp)
                        .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(14.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // Steps without a module fall back to a generic icon
                    Icon(
                        tour.module?.let { DashboardScreens.toIcon(it) } ?: DefaultModuleIcon.get(),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
                // The weight inside the Row gives this text column all the space left after the
                // icon box and close button, which pins the close button to the right edge.
                Column(modifier = Modifier.weight(1f).padding(start = 14.dp)) {
                    Text(
                        "Guided tour",
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // stepIndex is zero-based, so index 0 in a five-step list reads "Step 1 of 5";
                    // the total counts every step in TourSteps, not just the one passed in.
                    Text(
                        "Step ${stepIndex + 1} of ${TourSteps.steps.size}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The close icon and the Skip button both call dismissTour.
                IconButton(onClick = tourActions::dismissTour) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            Text(
                tour.title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                tour.body,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
                style = MaterialTheme.typography.bodyLarge,
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back is disabled on the first step, where stepIndex is 0, and for any lower
                // index.
                OutlinedButton(
                    onClick = tourActions::previousTourStep,
                    enabled = stepIndex > 0,
                    shape = RoundedCornerShape(12.dp),
                ) {
                    Text("Back")
                }
                // The weighted spacer pushes Skip and the primary button to the right, leaving
                // Back on the left.
                Spacer(Modifier.weight(1f))
                TextButton(onClick = tourActions::dismissTour) {
                    Text("Skip")
                }
                Spacer(Modifier.width(8.dp))
                Button(
                    onClick = tourActions::nextTourStep,
                    shape = RoundedCornerShape(12.dp),
                ) {
                    // The label follows showActions rather than the step position, and both labels
                    // call nextTourStep.
                    Text(if (showActions) "Next" else "Finish")
                }
            }
        }
    }
}
