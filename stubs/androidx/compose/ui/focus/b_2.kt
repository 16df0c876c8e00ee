// Stand-in for Compose ui's FocusOwnerImpl under its minified name: f = the root focus target, c = the owner's clear-focus callback (both private in Compose).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.ui.focus

internal class b_2(@JvmField val f: FocusTargetNode, @JvmField val c: () -> Unit)
