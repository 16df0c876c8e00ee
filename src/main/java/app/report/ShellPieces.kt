package app.report

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.state.DashboardViewModel
import app.state.UiState
import kotlin.jvm.internal.o_2
import t0.show

// The shell's top bar, sync panel button and More panel pieces.

/** The More panel's entries run NavigationAction by their id (7 Categories … 14 Payments). */
typealias ControllerAction = NavigationAction

/** A bound reference to one of the view model's no-argument methods, called by its name. */
open class ControllerMethodReference(arity: Int, receiver: Any?, private val type: Class<*>, name: String, signature: String, flags: Int,
    @JvmField val id: Int) : o_2(arity, flags, type, receiver, name, signature), () -> Any? {
    override fun invoke(): Any? = type.getMethod(name).invoke(boundReceiver)
}

class CreateTransferContinuation(arity: Int, receiver: Any?, type: Class<*>, name: String, signature: String, flags: Int, id: Int) :
    ControllerMethodReference(arity, receiver, type, name, signature, flags, id)

object ReportLambdas {
    val closeIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = "Close") }
}

/** Variant 1: the top bar's title, the company over its branch. */
class SyncScreenContent(private val state: UiState, private val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.show {
        Column {
            Text(state.companyName, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(state.branchName, style = MaterialTheme.typography.bodySmall, maxLines = 1)
        }
    }
}

/** Variant 3: the top bar's actions, the guided tour and signing out. */
class ListHeaderContent(private val viewModel: DashboardViewModel, private val variant: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.show {
        IconButton(onClick = viewModel::startTour) { Icon(Icons.AutoMirrored.Filled.HelpOutline, contentDescription = "Start guided tour") }
        TextButton(onClick = viewModel::signOut, colors = ButtonDefaults.textButtonColors(contentColor = LocalContentColor.current)) { Text("Sign out") }
    }
}

/** Variant 2: the sync panel's close button label. */
class ButtonContent2(private val variant: Int, private val syncing: Boolean) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.show {
        Text(if (syncing) "Syncing..." else "Close")
    }
}
