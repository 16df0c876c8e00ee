// Stand-in for kotlin's Function0 under its minified name.
package b5

typealias a_2 = Function0<Any?>
