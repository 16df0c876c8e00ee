// Compose ui's DelegatingNode, and its file-private node traversal helpers (pop, addLayoutNodeChildren), under the names the focus code uses.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.node

import androidx.compose.ui.node.requireLayoutNode
import app.collection.Stack
import app.modifier.Node

typealias DelegatingNode = androidx.compose.ui.node.DelegatingNode

object NodeTraversal {
    fun pop(stack: Stack?): Node? = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)

    fun addChildren(stack: Stack, node: Node) = node.requireLayoutNode()._children.forEachReversed { stack.add(it.nodes.head) }
}
