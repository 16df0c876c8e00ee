// Stand-in for kotlin's Function1 under a readable name.
package app.callbacks

typealias ValueAction = Function1<Any?, Any?>
