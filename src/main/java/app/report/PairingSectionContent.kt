/*
 * Draws the body of a column-scoped container from a view model and a shared MutableState holding
 * the pairing code text. Variant 0 shows a button wired to settings.openConfig, a text field bound
 * to that state, and a pair button that is enabled only when the text is not blank. Any other
 * variant passes callbacks built from the same view model and state to ActionSheetContent. The
 * state's value is read on each composition, so edits to it recompose the field and the pair
 * button's enabled flag.
 */
package app.report

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ViewModelStateCallback
import app.dashboard.ActionSheetContent
import app.dashboard.TextFieldHelper
import app.state.DashboardViewModel

/**
 * Variant 0 is the content of the pairing settings card, any other variant
 * is the content of a modal bottom sheet.
 */
internal class PairingSectionContent(
    val settings: DashboardViewModel,
    val pairingCodeState: MutableState<*>,
    val variant: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (variant) {
            0 -> {
                // The bound reference is remembered for each settings instance, so the button
                // receives the same lambda across recompositions.
                val openConfig = remember(settings) { settings::openConfig }
                OutlinedButton(
                    onClick = openConfig,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    content = ReportComposableSingletons.openConfigButtonContent
                )
                // remember has no key, so this action keeps the first pairingCodeState even if a
                // later composition passes another instance.
                val onCodeChange = remember { StateUpdateAction(pairingCodeState, 7) }
                TextFieldHelper.TextField(
                    pairingCodeState.value as String,
                    onCodeChange,
                    "Mobile app pairing code",
                    Modifier.fillMaxWidth()
                )
                // A code of "   " is blank and disables the button, while "A1" enables it; the
                // cast requires that the state holds a String.
                val enabled = !(pairingCodeState.value as String).isBlank()
                val modifier = Modifier.fillMaxWidth()
                val shape = RoundedCornerShape(14.dp)
                // Keyed on settings only, so a replaced pairingCodeState is not picked up while
                // settings stays the same.
                val onPair = remember(settings) { ViewModelStateAction(settings, pairingCodeState, 0) }
                Button(
                    onClick = onPair,
                    modifier = modifier,
                    enabled = enabled,
                    shape = shape,
                    content = ReportComposableSingletons.pairingButtonContent
                )
            }
            else -> {
                val onResult = remember(settings) { ViewModelStateCallback(settings, 5, pairingCodeState) }
                // Also unkeyed, so it keeps the first pairingCodeState, whereas onResult is
                // rebuilt whenever settings changes.
                val onDismiss = remember { StateAction(pairingCodeState, 27) }
                ActionSheetContent(onResult, onDismiss)
            }
        }
    }
}
