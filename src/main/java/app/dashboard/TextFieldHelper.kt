package app.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The form field kit. */
object TextFieldHelper {
    // The pairing card
    @Composable
    fun TextField(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier = Modifier) = ComposeForms.EditField(value, onValueChange, label, modifier)

    // The product form's text fields
    @Composable
    fun textField(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier = Modifier) = TextField(value, onValueChange, label, modifier)
}
