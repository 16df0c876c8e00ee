// Stand-in for kotlin's Function0 under a readable name.
package app.functions

typealias Action = Function0<Any?>
