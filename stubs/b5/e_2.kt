// Stand-in for kotlin's Function2 under its minified name.
package b5

typealias e_2 = Function2<Any?, Any?, Any?>
