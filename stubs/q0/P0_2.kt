// Stand-in for material3's R8-merged top-level functions: buttons, icon button, dividers, theme getters, snackbar host.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package q0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import t0.bit
import t0.color
import t0.dp
import t0.show
import t0.slot
import t0.slot1

object P0_2 {
    /**
     * changed is ignored in b, m, o, k and e alike, whereas compiled material3 buttons and
     * dividers use it to skip unchanged calls.
     */
    @JvmStatic fun b(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, mask: Int
    ) = composer.show {
        Button(
            { onClick() }, modifier ?: Modifier, mask.bit(2) || enabled, shape ?: ButtonDefaults.shape, colors ?: ButtonDefaults.buttonColors(),
            if (mask.bit(5)) ButtonDefaults.buttonElevation() else elevation, border, contentPadding ?: ButtonDefaults.ContentPadding,
            interactionSource, slot1<RowScope>(content)!!
        )
    }

    @JvmStatic fun m(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, mask: Int
    ) = composer.show {
        val on = mask.bit(2) || enabled
        OutlinedButton(
            { onClick() }, modifier ?: Modifier, on, shape ?: ButtonDefaults.outlinedShape, colors ?: ButtonDefaults.outlinedButtonColors(),
            elevation, if (mask.bit(6)) ButtonDefaults.outlinedButtonBorder(on) else border,
            contentPadding ?: ButtonDefaults.ContentPadding, interactionSource, slot1<RowScope>(content)!!
        )
    }

    @JvmStatic fun o(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, mask: Int
    ) = composer.show {
        TextButton(
            { onClick() }, modifier ?: Modifier, mask.bit(2) || enabled, shape ?: ButtonDefaults.textShape,
            colors ?: ButtonDefaults.textButtonColors(), elevation, border, contentPadding ?: ButtonDefaults.TextButtonContentPadding,
            interactionSource, slot1<RowScope>(content)!!
        )
    }

    /**
     * Takes only onClick, modifier, enabled, shape and content; material3's other Button options
     * stay at their defaults.
     */
    @Composable fun b(
        onClick: () -> Any?, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = ButtonDefaults.shape,
        content: @Composable RowScope.() -> Unit
    ) = Button({ onClick() }, modifier, enabled, shape, content = content)

    /**
     * Same narrowing as b: OutlinedButton's colours, elevation, border, padding and interaction
     * source always take defaults.
     */
    @Composable fun m(
        onClick: () -> Any?, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = ButtonDefaults.outlinedShape,
        content: @Composable RowScope.() -> Unit
    ) = OutlinedButton({ onClick() }, modifier, enabled, shape, content = content)

    @JvmStatic fun k(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, interactionSource: MutableInteractionSource?,
        content: Any, composer: Composer, changed: Int, mask: Int
    ) = composer.show {
        IconButton({ onClick() }, modifier ?: Modifier, mask.bit(2) || enabled, colors ?: IconButtonDefaults.iconButtonColors(), interactionSource, slot(content)!!)
    }

    @JvmStatic fun e(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, mask: Int) = composer.show {
        HorizontalDivider(modifier ?: Modifier, if (mask.bit(1)) DividerDefaults.Thickness else thickness.dp(), if (mask.bit(2)) DividerDefaults.color else color.color())
    }

    @JvmStatic fun j(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, mask: Int) =
        e(modifier, thickness, color, composer, changed, mask)

    @JvmStatic fun t(composer: Composer) = composer.consume(X_2.a)

    @JvmStatic fun w(composer: Composer) = composer.consume(U2_2.a)

    /**
     * snackbar is ignored, so SnackbarHost shows material3's default Snackbar even when a custom
     * one is passed.
     */
    @Composable fun n(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Any?) = SnackbarHost(hostState, modifier ?: Modifier)
}
