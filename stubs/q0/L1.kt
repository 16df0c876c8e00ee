// Stand-in for material3's OutlinedTextFieldKt: a = OutlinedTextField(value, …) in compiled form; it reports each edit to onValueChange.
package q0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import t0.bit
import t0.show
import t0.slot

object L1 {
    /**
     * changed, changed1 and changed2 are never read here; the compiled material3 OutlinedTextField
     * uses such flags to skip unchanged calls.
     */
    @JvmStatic fun a(
        value: String, onValueChange: (String) -> Any?, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?,
        isError: Boolean, visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?,
        colors: TextFieldColors?, composer: Composer, changed: Int, changed1: Int, changed2: Int, mask: Int
    ) = composer.show {
        OutlinedTextField(
            value, { onValueChange(it) }, modifier ?: Modifier, enabled = mask.bit(3) || enabled, readOnly = !mask.bit(4) && readOnly,
            textStyle = textStyle ?: LocalTextStyle.current, label = slot(label), placeholder = slot(placeholder),
            leadingIcon = slot(leadingIcon), trailingIcon = slot(trailingIcon), prefix = slot(prefix), suffix = slot(suffix),
            supportingText = slot(supportingText), isError = !mask.bit(13) && isError,
            visualTransformation = visualTransformation ?: VisualTransformation.None,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default, keyboardActions = keyboardActions ?: KeyboardActions.Default,
            singleLine = !mask.bit(17) && singleLine,
            maxLines = if (!mask.bit(18)) maxLines else if (!mask.bit(17) && singleLine) 1 else Int.MAX_VALUE,
            minLines = if (mask.bit(19)) 1 else minLines, interactionSource = interactionSource,
            shape = shape ?: OutlinedTextFieldDefaults.shape, colors = colors ?: OutlinedTextFieldDefaults.colors()
        )
    }
}
