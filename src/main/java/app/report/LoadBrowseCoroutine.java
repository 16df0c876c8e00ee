/*
 * Asks a BluetoothConnector to connect to one device, passing a callback argument, and wraps the
 * outcome in a Result. invoke builds a fresh instance through create, which stores the scope, and
 * then runs invokeSuspend once with Unit. invokeSuspend has no suspension point, so connect runs
 * inline. A normal return becomes Unit, and any Throwable becomes a failure value instead of
 * propagating.
 */
package app.report;

import android.bluetooth.BluetoothDevice;
import app.dashboard.ResultKt;
import app.receipt.ActionArgument;
import app.receipt.BluetoothConnector;
import kotlinx.coroutines.CoroutineScope;
import core.Result;
import core.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadBrowseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BluetoothDevice device;
    public final BluetoothConnector pairer;
    public final ActionArgument callback;
    /**
     * Set by create from the first invoke argument. Because each invoke uses a new instance,
     * scopes are never shared between runs.
     */
    public Object scope;

    public LoadBrowseCoroutine(BluetoothConnector bluetoothConnector, BluetoothDevice bluetoothDevice, ActionArgument actionArgument, Continuation continuationBase) {
        super(2, continuationBase);
        this.pairer = bluetoothConnector;
        this.device = bluetoothDevice;
        this.callback = actionArgument;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationBase) {
        BluetoothDevice bluetoothDevice = this.device;
        ActionArgument actionArgument = this.callback;
        // A new instance is made rather than reusing this one, so each run has its own
        // continuation and scope.
        LoadBrowseCoroutine loadBrowseCoroutine = new LoadBrowseCoroutine(this.pairer, bluetoothDevice, actionArgument, continuationBase);
        loadBrowseCoroutine.scope = obj;
        return loadBrowseCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBrowseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure value. When started through invoke the argument is
        // Unit, so it passes.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScopeHolder = (CoroutineScope) this.scope;
        BluetoothConnector bluetoothConnector = this.pairer;
        BluetoothDevice bluetoothDevice = this.device;
        ActionArgument actionArgument = this.callback;
        try {
            bluetoothConnector.connect(bluetoothDevice, actionArgument);
            obj = Unit.INSTANCE;
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // Result.of receives either Unit on success or the object built by createFailure, so the
        // caller gets a value in both cases.
        return Result.of(obj);
    }
}
