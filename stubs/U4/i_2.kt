// Stand-in for Kotlin's SuspendLambda (internal to the standard library, so Kotlin code cannot extend it): a Function2 continuation whose invokeSuspend runs each step.
package U4

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

abstract class i_2(@Suppress("UNUSED_PARAMETER") arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    abstract fun create(p1: Any?, completion: Continuation<Any?>): Continuation<Any?>

    abstract fun invokeSuspend(p1: Any?): Any?

    /** A step resumes on the caller's dispatcher, as a compiled suspend lambda does; a failure reaches invokeSuspend as kotlin.Result's failure. */
    override fun resumeWith(result: Result<Any?>) {
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) dispatcher.dispatch(context) { step(result) } else step(result)
    }

    private fun step(result: Result<Any?>) {
        val next = try {
            invokeSuspend(result.getOrElse { F3.R5_2.a(it) })
        } catch (e: Throwable) {
            completion!!.resumeWith(Result.failure(e)); return
        }
        if (next !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(next))
    }
}
