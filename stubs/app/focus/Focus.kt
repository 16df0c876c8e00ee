// Compose ui's focus node types and helpers under the names the focus code uses; the invalidation manager's node sets (private in Compose) are held here.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.focus

import androidx.collection.MutableScatterSet
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.getFocusState
import androidx.compose.ui.focus.refreshFocusEventNodes

internal typealias FocusTargetNode = androidx.compose.ui.focus.FocusTargetNode
typealias FocusEventNode = FocusEventModifierNode
typealias FocusPropertiesNode = FocusPropertiesModifierNode

object FocusState {
    @JvmField val Inactive: androidx.compose.ui.focus.FocusState = FocusStateImpl.Inactive
}

internal object FocusEvents {
    fun combinedFocusState(node: FocusEventModifierNode) = node.getFocusState()
    fun refreshFocusEventNodes(target: FocusTargetNode) = target.refreshFocusEventNodes()
}

/**
 * Only the four node sets and onInvalidated are held here, and nothing in this stub calls
 * onInvalidated, whereas Compose's manager schedules and runs focus invalidation itself.
 */
internal class FocusInvalidationManager(@JvmField val onInvalidated: () -> Unit) {
    val focusPropertiesNodes = MutableScatterSet<FocusPropertiesModifierNode>()
    val focusEventNodes = MutableScatterSet<FocusEventModifierNode>()
    val focusTargetNodes = MutableScatterSet<FocusTargetNode>()
    val targetsWithEvents = MutableScatterSet<FocusTargetNode>()
}
