/*
 * Bundles several small UI callbacks into one function object whose behaviour is picked by an
 * integer case. Each case casts receiver and argument to the types it expects and either starts
 * view-model work, writes a Compose state or calls a passed lambda.
 */
package app.report

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import api.dto.WorkspaceMembershipDto
import app.cache.query.SessionEntity
import app.state.DashboardViewModel
import app.state.LoadOfflineSessionJob
import app.state.NavigationTab
import app.state.Section
import app.state.WorkspaceOpener
import app.state.copy
import kotlinx.coroutines.flow.update

/** Runs one of several small actions, chosen by [caseId], on [receiver] and [argument]. */
class LambdaDispatcher(
    private val receiver: Any?,
    private val caseId: Int,
    private val argument: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val viewModel = receiver as DashboardViewModel
            val session = argument as SessionEntity
            viewModel.runWithStatus(
                "Opening offline workspace...",
                LoadOfflineSessionJob(viewModel, session, null),
            )
            Unit
        }
        // The status text uses the workspace name, or the workspace id when the name is blank.
        1 -> {
            val viewModel = receiver as DashboardViewModel
            val membership = argument as WorkspaceMembershipDto
            val uiState = viewModel.readOnlyState.value
            val name = membership.workspaceName
            viewModel.runWithStatus(
                "Opening ${name.ifBlank { membership.workspaceId }}...",
                WorkspaceOpener(viewModel, uiState, membership, null),
            )
            Unit
        }
        2 -> {
            (receiver as DashboardViewModel).selectSection(argument as Section)
            Unit
        }
        3 -> {
            val key = (receiver as ReportOption).key
            (argument as MutableState<String>).value = key
            Unit
        }
        // Returns whatever the receiver lambda returns, unlike the cases that end in Unit.
        4 -> (receiver as (String) -> Unit)(argument as String)
        5 -> {
            (receiver as DashboardViewModel).setSignature(null)
            (argument as () -> Unit)()
        }
        6 -> {
            // Surrounding whitespace is trimmed before the query reaches the callback.
            val query = (argument as MutableState<String>).value.trim()
            (receiver as (String) -> Unit)(query)
        }
        // Steps back one page if possible; only on the first page does it call the receiver, e.g.
        // as a back or exit action.
        7 -> {
            val pageIndex = argument as MutableIntState
            if (pageIndex.intValue > 0) {
                pageIndex.intValue = pageIndex.intValue - 1
            } else {
                (receiver as () -> Unit)()
            }
            Unit
        }
        else -> {
            val viewModel = receiver as DashboardViewModel
            val tab = argument as NavigationTab
            val state = viewModel.mutableState
            // The More tab only opens the sheet and keeps the current section and selected tab.
            if (tab == NavigationTab.More) {
                state.update { it.copy(showMoreSheet = true) }
            } else {
                // Other tabs close the sheet and select the tab, keeping the current section when
                // the tab has no section of its own.
                state.update { current ->
                    current.copy(
                        section = tab.section ?: current.section,
                        selectedTab = tab,
                        showMoreSheet = false,
                    )
                }
            }
            Unit
        }
    }
}
