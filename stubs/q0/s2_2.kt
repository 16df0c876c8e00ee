// Stand-in for material3's SnackbarHostState under its minified name.
package q0

typealias s2_2 = androidx.compose.material3.SnackbarHostState
