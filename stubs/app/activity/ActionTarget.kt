// Stand-in for a Compose ui callback receiver bound by a function reference: trigger() runs it.
package app.activity

fun interface ActionTarget {
    fun trigger()
}
