package app.report

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Field labels for SheetContent2's unit form: its fourth field holds the conversion factor (PosActionLambda kind 2 reads it as one). */
object FormLabels {
    val textFieldLabel: @Composable () -> Unit = { Text("Conversion Factor") }
}
