// Stands for kotlin.coroutines.intrinsics.CoroutineSingletons (its COROUTINE_SUSPENDED marker).
package T4

object a_2 {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
