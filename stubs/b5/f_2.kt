// Stand-in for kotlin's Function3 under its minified name.
package b5

typealias f_2 = Function3<Any?, Any?, Any?, Any?>
