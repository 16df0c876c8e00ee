package app.dashboard

import androidx.compose.ui.graphics.Color
import app.chart.theme.CandlestickColors
import app.chart.theme.VicoTheme
import com.patrykandpatrick.vico.core.common.DefaultColors

/** The chart theme of one appearance, from Vico's default colours (ARGB longs) as packed Compose colours. */
object PaletteFactory {
    @JvmStatic fun createTheme(colors: DefaultColors): VicoTheme {
        fun packed(argb: Long) = Color(argb).value.toLong()
        return VicoTheme(
            CandlestickColors(packed(colors.bullishCandleColor), packed(colors.neutralCandleColor), packed(colors.bearishCandleColor)),
            ArrayList(colors.cartesianLayerColors.map { Color(it) }),
            packed(colors.lineColor),
            packed(colors.textColor),
        )
    }
}
