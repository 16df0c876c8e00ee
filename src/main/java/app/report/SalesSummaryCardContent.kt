/*
 * Draws the sales overview card: a titled header, two equal-width tiles with today's and this
 * week's totals, and a line chart inside a rounded, tinted panel. The chart is built from
 * remembered layer and axis helpers, with the two optional chart data values feeding the start and
 * bottom axes. Its contents come from the ChartState passed in, which is the same type that
 * LoadSalesItemsCoroutine fills through runTransaction.
 */
package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chart.ChartData
import app.chart.ChartState
import app.charthost.SalesChartHost
import app.chartlayer.rememberSalesLineLayer
import app.common.SummaryStat
import app.common.formatAmount
import app.common.rememberSalesBottomAxis
import app.common.rememberSalesChart
import app.common.rememberSalesStartAxis
import app.icons.salesOverviewIcon

class SalesSummaryCardContent(
    val todayTotal: Double,
    val weekTotal: Double,
    val topItemsFirst: ChartData?,
    val topItemsSecond: ChartData?,
    val chartData: ChartState
) {
    /**
     * As a ColumnScope extension this needs a ColumnScope receiver in scope, such as inside a
     * Column content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null description marks the icon as decorative beside the title text.
                Icon(
                    imageVector = salesOverviewIcon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "Sales Overview",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Spacer(Modifier.height(12.dp))
            // Each tile has weight 1, so the two split the width left after the 10dp gap equally.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                SummaryStat("Today", formatAmount(todayTotal), Modifier.weight(1f))
                SummaryStat("This week", formatAmount(weekTotal), Modifier.weight(1f))
            }
            Spacer(Modifier.height(14.dp))
            // Clipping comes before the background so the tint follows the rounded corners, and
            // padding comes after it so the tint reaches the edges. The 132dp height minus 14dp of
            // padding at top and bottom leaves 104dp, which holds the 100dp chart.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(132.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                    .padding(horizontal = 12.dp, vertical = 14.dp)
            ) {
                // One line layer is drawn, and each axis takes its own nullable chart data.
                val chart = rememberSalesChart(
                    arrayOf(rememberSalesLineLayer()),
                    rememberSalesStartAxis(topItemsFirst),
                    rememberSalesBottomAxis(topItemsSecond)
                )
                // The chart draws from chartData, and the remaining options are passed as null or
                // false.
                SalesChartHost(
                    chart,
                    chartData,
                    Modifier.fillMaxWidth().height(100.dp),
                    null,
                    null,
                    null,
                    false,
                    null
                )
            }
        }
    }
}
