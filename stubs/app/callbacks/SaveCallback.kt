// Stand-in for kotlin's Function5 under a readable name.
package app.callbacks

typealias SaveCallback = Function5<Any?, Any?, Any?, Any?, Any?, Any?>
