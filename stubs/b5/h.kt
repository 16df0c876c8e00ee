// Stand-in for kotlin's Function5 under its minified name.
package b5

typealias h = Function5<Any?, Any?, Any?, Any?, Any?, Any?>
