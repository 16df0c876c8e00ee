// Stand-in for a material-icons getter: salesOverviewIcon = Icons.Outlined.Insights.
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Insights

val salesOverviewIcon get() = Icons.Outlined.Insights
