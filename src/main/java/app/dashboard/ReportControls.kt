package app.dashboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.report.ExposedDropdownBox
import t0.bit
import t0.color
import t0.show

// ElevatedSectionCard's page-size picker and table header cell, in compiled form.
object ReportControls {
    /** The read-only field showing [value] and its menu of [options] (ExposedDropdownBox kind 1); a pick goes to [onSelect]. */
    @JvmStatic fun PageSizeDropdown(value: String, options: List<String>, onSelect: (String) -> Unit, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.show {
            val expanded = remember { mutableStateOf(false) }
            ExposedDropdownMenuBox(expanded.value, { expanded.value = it }, modifier ?: Modifier) {
                ExposedDropdownBox(value, expanded, options, onSelect, 1)(this, currentComposer, 0)
            }
        }

    /** A column label in a cell [width] × [height] dp, semi-bold when [bold], on one line when [singleLine]; mask bit 3 keeps the default colour. */
    @JvmStatic fun HeaderCell(
        text: String, width: Int, bold: Boolean, color: Long, height: Int, singleLine: Boolean, composer: Composer, changed: Int, mask: Int,
    ) = composer.show {
        Box(Modifier.width(width.dp).height(height.dp).padding(horizontal = 8.dp), contentAlignment = Alignment.CenterStart) {
            Text(
                text, color = if (mask.bit(3)) Color.Unspecified else color.color(), fontWeight = if (bold) FontWeight.SemiBold else null,
                maxLines = if (singleLine) 1 else Int.MAX_VALUE, style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
