/*
 * Runs a Bluetooth connect call as a coroutine body and hands back its outcome as a result value
 * rather than letting errors escape. invoke first builds a fresh instance bound to the given scope
 * and continuation through create, then runs invokeSuspend once with Unit. invokeSuspend reads the
 * captured connector, device and argument and calls connect directly, so it finishes in one pass
 * without returning the suspended marker.
 */
package app.report;

import android.bluetooth.BluetoothDevice;
import kotlin.coroutines.Continuation;
import app.core.ResultHolder;
import app.core.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dashboard.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.receipt.ActionArgument;
import app.receipt.BluetoothConnector;
import kotlinx.coroutines.CoroutineScope;

public final class BluetoothConnectRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final BluetoothConnector connector;
    public final BluetoothDevice device;
    public final ActionArgument argument;

    public BluetoothConnectRunner(BluetoothConnector bluetoothConnector, BluetoothDevice bluetoothDevice, ActionArgument actionArgument, Continuation continuation) {
        super(2, continuation);
        this.connector = bluetoothConnector;
        this.device = bluetoothDevice;
        this.argument = actionArgument;
    }

    @Override
    public final Continuation create(Object receiverValue, Continuation continuation) {
        BluetoothDevice bluetoothDevice = this.device;
        ActionArgument actionArgument = this.argument;
        BluetoothConnectRunner bluetoothConnectRunner = new BluetoothConnectRunner(this.connector, bluetoothDevice, actionArgument, continuation);
        bluetoothConnectRunner.receiver = receiverValue;
        return bluetoothConnectRunner;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BluetoothConnectRunner) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        CoroutineScope coroutineScopeHolder;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.checkFailure(state);
        coroutineScopeHolder = (CoroutineScope) this.receiver;
        BluetoothConnector bluetoothConnector = this.connector;
        BluetoothDevice bluetoothDevice = this.device;
        ActionArgument actionArgument = this.argument;
        Object result = Unit.INSTANCE;
        // Any Throwable from connect is caught and turned into a failure value; on success the
        // wrapped value is Unit, since connect's return is not kept.
        try {
            bluetoothConnector.connect(bluetoothDevice, actionArgument);
        } catch (Throwable th) {
            result = ResultKt.failureOf(th);
        }
        return ResultHolder.of(result);
    }
}
