// Stand-in for boxing kotlin.Result from Java: of(value) = the boxed Result holding value (a failure when value came from createFailure).
package core

object Result {
    @JvmStatic fun of(value: Any?): Any = kotlin.Result.success(value)
}
