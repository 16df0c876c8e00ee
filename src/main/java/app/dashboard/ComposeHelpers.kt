package app.dashboard

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Modifier and state helpers the forms share. */
object ComposeHelpers {
    // Issue 11: the product form's chip rows
    fun horizontalScrollable(modifier: Modifier, state: ScrollState) = modifier.horizontalScroll(state)
    @Composable fun rememberScroll() = rememberScrollState()
}
