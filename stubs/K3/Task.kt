// Stand-in for the gms Tasks implementation (zzw) and its listeners (zzf, zzj) under their minified names: a task
// completed once with a result (h) or an exception (g); f = isSuccessful, d = result, b(executor, listener) = addOnSuccessListener,
// b = the listener queue (u = add), l = run the queue once complete.
package K3

import java.util.concurrent.Executor

class k_2 {
    @JvmField val b = Listeners()
    @Volatile private var done = false
    private var result: Any? = null
    var error: Exception? = null
        private set

    fun h(value: Any?) = complete(value, null)
    fun g(e: Exception) = complete(null, e)

    private fun complete(value: Any?, e: Exception?) {
        synchronized(this) {
            check(!done) { "Task is already complete" }
            result = value
            error = e
            done = true
        }
        b.run(this)
    }

    fun f() = done && error == null
    fun d() = result

    fun b(executor: Executor, listener: (Any?) -> Any?): k_2 {
        b.u(i_2(executor, listener, null, null, true))
        l()
        return this
    }

    fun l() {
        if (done) b.run(this)
    }

    class Listeners {
        private val queue = ArrayDeque<i_2>()
        fun u(listener: i_2) = synchronized(this) { queue.addLast(listener) }
        fun run(task: k_2) {
            while (true) (synchronized(this) { queue.removeFirstOrNull() } ?: return).d(task)
        }
    }
}

/** With a continuation: its value, or its failure, completes [target]. Without: [listener] gets the task, or only a success's result. */
class i_2 internal constructor(
    private val executor: Executor, private val listener: ((Any?) -> Any?)?, private val continuation: ((k_2) -> Any?)?, private val target: k_2?,
    private val successOnly: Boolean,
) {
    constructor(executor: Executor, continuation: (k_2) -> Any?, target: k_2) : this(executor, null, continuation, target, false)
    constructor(executor: Executor, listener: (Any?) -> Any?) : this(executor, listener, null, null, false)

    fun d(task: k_2) = executor.execute {
        when {
            continuation != null -> try { target!!.h(continuation(task)) } catch (e: Exception) { target!!.g(e) }
            !successOnly -> listener!!(task)
            task.f() -> listener!!(task.d())
        }
    }
}
