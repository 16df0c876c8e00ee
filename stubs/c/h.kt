// Stand-in for a permission request launcher (activity-result's launch) under its minified name: a(permission) asks for it.
package c

fun interface h {
    fun a(permission: String)
}
