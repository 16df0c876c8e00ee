// Stand-in for kotlin's Function1 under its minified name.
package b5

typealias c_2 = Function1<Any?, Any?>
