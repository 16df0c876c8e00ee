// Stands for the Kotlin standard library's error(): throws IllegalStateException with the message.
package app.dashboard

object Errors {
    @JvmStatic fun throwIllegalState(message: String): Nothing = error(message)
}
