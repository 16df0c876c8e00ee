// Stand-in for CameraX's ProcessCameraProvider under its minified name: f = unbindAll, c = bindToLifecycle; one camera per process.
package M

import android.content.Context
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CopyOnWriteArrayList
import x.UseCase
import x.p_2

class d_2 private constructor() {
    /** The use cases bound to the camera; the camera is open while there are any. */
    val bound = CopyOnWriteArrayList<UseCase>()

    fun f() {
        bound.forEach { it.detach() }
        bound.clear()
    }

    fun c(owner: LifecycleOwner, selector: p_2, vararg useCases: UseCase): p_2 {
        check(owner.lifecycle.currentState != Lifecycle.State.DESTROYED) { "Cannot bind to a destroyed lifecycle" }
        useCases.filter { it !in bound }.forEach { bound += it; it.attach() }
        return selector
    }

    companion object {
        val instance = d_2()

        @JvmStatic fun getInstance(context: Context): ListenableFuture<d_2> = ResolvableFuture.create<d_2>().apply { set(instance) }
    }
}
