// Stand-in for kotlin's Function4 under its minified name.
package b5

typealias g_2 = Function4<Any?, Any?, Any?, Any?, Any?>
