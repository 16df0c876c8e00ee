// Stand-in for kotlin's Function8 under its minified name.
package b5

typealias j_2 = Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
