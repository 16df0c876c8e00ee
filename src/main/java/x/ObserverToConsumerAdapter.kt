package x

import C.ResultCallback
import N5.Logger
import kotlinx.serialization.json.Json
import z.DataObserver
import androidx.core.util.Consumer

/**
 * Shared adapter whose behaviour depends on [kind]: observed values go to a [Consumer<Any?>] and
 * observer errors are logged; results either run a [Runnable] or, on failure, close an
 * [ImageProxyHolder]. Kind 2 holds a [Json] format.
 */
class ObserverToConsumerAdapter(@JvmField val kind: Int, @JvmField val target: Any?) : ResultCallback, DataObserver {

    constructor(format: Json) : this(2, format)

    private fun ignoreError(e: Throwable) {}

    override fun onError(e: Throwable?) {
        Logger.error("ObserverToConsumerAdapter", "Unexpected error in Observable", e)
    }

    /**
     * Casts target to Consumer<Any?> whatever the kind.
     */
    override fun onNext(t: Any?) {
        (target as Consumer<Any?>).accept(t)
    }

    override fun onComplete(value: Any?) {
        // Kind 0 ignores completion; every other kind requires target to be a Runnable.
        when (kind) {
            0 -> {}
            else -> (target as Runnable).run()
        }
    }

    override fun dispose(e: Throwable?) {
        // Only kind 0 closes target, which must then be an ImageProxyHolder.
        when (kind) {
            0 -> (target as ImageProxyHolder).close()
            else -> {}
        }
    }
}
