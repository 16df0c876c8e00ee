// Stand-in for kotlin's Function6 under a readable name.
package app.callbacks

typealias CustomerEntryCallback = Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
