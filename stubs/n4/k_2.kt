// Stand-in for ML Kit's logging executor under its minified name: runs the task on the calling thread.
package n4

import java.util.concurrent.Executor

enum class k_2 : Executor {
    INSTANCE;

    override fun execute(task: Runnable) = task.run()
}
