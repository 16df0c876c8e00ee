// Stand-in for material3's TextKt: b = Text in compiled form (a set bit of the last mask takes the real default).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package q0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import t0.bit
import t0.color
import t0.show

object M2_2 {
    /**
     * changed and changed1 are never read here, while the compiled material3 Text uses them to
     * skip unchanged calls.
     */
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Any, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int
    ) = composer.show {
        Text(
            text, modifier ?: Modifier, if (mask.bit(2)) Color.Unspecified else color.color(),
            if (mask.bit(3)) TextUnit.Unspecified else TextUnit(fontSize), fontStyle as FontStyle?, fontWeight, fontFamily,
            if (mask.bit(7)) TextUnit.Unspecified else TextUnit(letterSpacing), textDecoration, textAlign as TextAlign?,
            if (mask.bit(10)) TextUnit.Unspecified else TextUnit(lineHeight),
            if (mask.bit(11)) TextOverflow.Clip else TextOverflow(overflow), mask.bit(12) || softWrap,
            if (mask.bit(13)) Int.MAX_VALUE else maxLines, if (mask.bit(14)) 1 else minLines, onTextLayout,
            style ?: LocalTextStyle.current
        )
    }
}
