// Stand-in overloads for material3 composables called in compiled form (…, composer, changed[, changed1], default mask) from Kotlin.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import t0.bit
import t0.color
import t0.get
import t0.packed
import t0.show

fun Text(
    text: String, modifier: Modifier? = null, color: Any = 0L, fontSize: Long = 0L, fontStyle: Any? = null, fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null, letterSpacing: Long = 0L, textDecoration: TextDecoration? = null, textAlign: Any? = null,
    lineHeight: Long = 0L, overflow: Int = 0, softWrap: Boolean = false, maxLines: Int = 0, minLines: Int = 0,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null, style: TextStyle? = null, composer: Composer, changed: Int, changed1: Int, default: Int
) = q0.M2_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
    overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default)

fun Button(
    onClick: Function0<*>, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null, colors: ButtonColors? = null,
    elevation: ButtonElevation? = null, border: BorderStroke? = null, contentPadding: PaddingValues? = null,
    interactionSource: MutableInteractionSource? = null, content: Any, composer: Composer, changed: Int, default: Int
) = q0.P0_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, default)

fun OutlinedButton(
    onClick: Function0<*>, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null, colors: ButtonColors? = null,
    elevation: ButtonElevation? = null, border: BorderStroke? = null, contentPadding: PaddingValues? = null,
    interactionSource: MutableInteractionSource? = null, content: Any, composer: Composer, changed: Int, default: Int
) = q0.P0_2.m(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, default)

/**
 * Only bit 1 of the default mask is read here, and a set bit gives Color.Unspecified for
 * contentColor. containerColor is always taken as passed, whereas Kotlin's compiled default
 * handling would replace it with its declared default whenever bit 0 is set. The stub also takes
 * no changed argument.
 */
fun ButtonDefaults.buttonColors(containerColor: Any, contentColor: Any = 0L, composer: Composer, default: Int): ButtonColors =
    composer.get { buttonColors(containerColor.color(), if (default.bit(1)) Color.Unspecified else contentColor.color()) }

fun Surface(
    modifier: Modifier? = null, shape: Shape? = null, color: Any = 0L, contentColor: Any = 0L, tonalElevation: Float = 0f,
    shadowElevation: Float = 0f, border: BorderStroke? = null, content: Any, composer: Composer, changed: Int, default: Int
) = q0.F2_2.a(modifier, shape, color.color().packed(), contentColor.color().packed(), tonalElevation, shadowElevation, border, content, composer, changed, default)

fun Card(modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, content: Any, composer: Composer, changed: Int, default: Int) =
    app.material.ButtonKit.Card(modifier, shape, colors, elevation, null, content, composer, changed, default)

fun OutlinedTextField(
    value: String, onValueChange: (String) -> Any?, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
    label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?,
    isError: Boolean, visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
    singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?,
    colors: TextFieldColors?, composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int
) = q0.L1.a(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix, suffix,
    supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource,
    shape, colors, composer, changed, changed1, changed2, default)

fun DropdownMenuItem(text: Any, onClick: () -> Unit, composer: Composer, changed: Int) =
    composer.show { DropdownMenuItem(t0.slot(text)!!, onClick) }

fun DropdownMenuItem(
    text: Any, onClick: Function0<*>, modifier: Modifier?, leadingIcon: Any?, trailingIcon: Any?, enabled: Boolean, colors: MenuItemColors?,
    contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int
) = q0.l_2.a(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors, contentPadding, interactionSource, composer, changed)

/**
 * changed and changed1 are never read, and every ExposedDropdownMenu parameter other than
 * expanded, onDismissRequest and content keeps its Compose default.
 */
fun ExposedDropdownMenuBoxScope.ExposedDropdownMenu(expanded: Boolean, onDismissRequest: () -> Unit, content: Any, composer: Composer, changed: Int, changed1: Int) =
    composer.show { ExposedDropdownMenu(expanded, onDismissRequest, content = t0.slot1<androidx.compose.foundation.layout.ColumnScope>(content)!!) }

/**
 * The default mask and all three changed values are ignored, so readOnly, trailingIcon, singleLine
 * and shape are always used as passed. Kotlin's compiled default handling would instead take the
 * declared default for any parameter whose mask bit is set. Every OutlinedTextField parameter not
 * listed here keeps its Compose default.
 */
fun OutlinedTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier, readOnly: Boolean, trailingIcon: Any?, singleLine: Boolean,
    shape: Shape, composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int
) = composer.show { OutlinedTextField(value, onValueChange, modifier, readOnly = readOnly, trailingIcon = t0.slot(trailingIcon), singleLine = singleLine, shape = shape) }
