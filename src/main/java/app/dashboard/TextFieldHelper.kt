package app.dashboard

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The form field kit. */
object TextFieldHelper {
    // Issue 7: the pairing card
    @Composable
    fun TextField(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier = Modifier) =
        OutlinedTextField(value, onValueChange, modifier, label = { Text(label) }, singleLine = true)
}
