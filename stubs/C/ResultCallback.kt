// Stand-in for CameraX's future callback (FutureCallback) under the name ObserverToConsumerAdapter implements.
package C

interface ResultCallback {
    fun onComplete(value: Any?)
    fun dispose(e: Throwable?)
}
