/*
 * Keeps one process-wide ContextManager, built on the first request and then returned to every
 * caller.
 */
package app.instance;

import android.content.Context;

import manager.ContextManager;

public final class ManagerProvider {

    public static final ManagerProvider instance = new ManagerProvider();
    public ContextManager manager = null;

    // Lazily creates the shared manager, preferring the application context.
    public static ContextManager getManager(
            final Context context
    ) {

        // Locking on the shared instance makes the null check and creation atomic, so concurrent
        // first callers get one manager.
        synchronized (instance) {
            Context appContext = context;
            // Once created, later calls ignore their context argument.
            if (instance.manager == null) {
                if (context.getApplicationContext() != null) {
                    appContext = context.getApplicationContext();
                }
                instance.manager = new ContextManager(appContext, 3);
            }
            return instance.manager;
        }
    }

}
