// Stands for gms TaskExecutors under its minified name: a = MAIN_THREAD.
package K3

import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.Executor

object h {
    @JvmField val a: Executor = TaskExecutors.MAIN_THREAD
}
