/*
 * Defers one call of `$callback` with a fixed `CustomerEntity` until `invoke` runs. Every branch
 * of the switch, including the default, does the same thing: it passes `$arg` to `$callback` and
 * returns `Unit`.
 */
package app.report;

import app.cache.query.CustomerEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackRunner implements Function0 {
    public final CustomerEntity $arg;
    public final Function1 $callback;
    public final int variant;

    /**
     * Any `index` gives the same behaviour, so an out-of-range value such as 9 or -1 still just
     * runs the callback. The callback's own return value is dropped.
     */
    public CallbackRunner(Function1 callback, CustomerEntity arg, int index) {
        variant = index;
        $callback = callback;
        $arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                $callback.invoke($arg);
                return Unit.INSTANCE;
            case 1:
                $callback.invoke($arg);
                return Unit.INSTANCE;
            case 2:
                $callback.invoke($arg);
                return Unit.INSTANCE;
            case 3:
                $callback.invoke($arg);
                return Unit.INSTANCE;
            case 4:
                $callback.invoke($arg);
                return Unit.INSTANCE;
            default:
                $callback.invoke($arg);
                return Unit.INSTANCE;
        }
    }
}
