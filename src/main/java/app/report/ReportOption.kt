/*
 * Holds the key, text, icon and color describing one report option.
 */
package app.report

import androidx.compose.ui.graphics.Color
import app.icons.IconPainter

data class ReportOption(
    val key: String,
    val title: String,
    val body: String,
    val icon: IconPainter,
    val color: Color
)
