// Stands for kotlinx.coroutines.BuildersKt: B is withContext, called in compiled form with the caller's continuation.
package m5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class y_2 {
    public static Object B(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    private y_2() {
    }
}
