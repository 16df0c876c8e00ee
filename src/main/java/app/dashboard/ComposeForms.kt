package app.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import t0.show

/** Forms, rows and JSON helpers the screens share. */
object ComposeForms {
    // Issue 7: sign-in forms
    @JvmStatic fun TextFieldHelper(
        value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier, isPassword: Boolean, composer: Composer, changed: Int, default: Int,
    ) = composer.show {
        OutlinedTextField(
            value, onValueChange, modifier, label = { Text(label) }, singleLine = true,
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = if (isPassword) KeyboardOptions(keyboardType = KeyboardType.Password) else KeyboardOptions.Default,
        )
    }

    @JvmStatic fun RecentSessionRow(label: String, subtitle: String, detail: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.show { SessionRow(label, subtitle, detail, onClick) }

    /** A workspace to open: its name, who and where, as a card that opens it when tapped. */
    @Composable
    fun SessionRow(label: String, subtitle: String, detail: String, onClick: () -> Unit, enabled: Boolean = true) {
        Card(onClick, Modifier.fillMaxWidth().padding(top = 10.dp), enabled) {
            Column(Modifier.padding(16.dp)) {
                Text(label, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, style = MaterialTheme.typography.bodyMedium)
                if (detail.isNotBlank()) Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
