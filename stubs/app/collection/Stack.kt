// Compose runtime's MutableVector of modifier nodes, under the name the focus code uses.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.collection

import androidx.compose.runtime.collection.MutableVector
import app.modifier.Node

typealias Stack = MutableVector<Node>

fun Stack(content: Array<Node?>): Stack = MutableVector(content, 0)
