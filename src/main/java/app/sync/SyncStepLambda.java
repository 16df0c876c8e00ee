/*
 * A two-argument suspend lambda that completes without suspending. invoke makes a new copy bound
 * to the given continuation and runs its body with Unit, and the body passes that value to R5_2.b
 * before returning Unit.
 */
package app.sync;

import F3.R5_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SyncStepLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is dropped; arity 2 matches Function2.
        return new SyncStepLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncStepLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        R5_2.b(obj);
        return Unit.INSTANCE;
    }

    public SyncStepLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
