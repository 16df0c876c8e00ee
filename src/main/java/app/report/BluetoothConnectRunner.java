package app.report;

import android.bluetooth.BluetoothDevice;
import app.continuation.ContinuationBase;
import app.core.ResultHolder;
import app.core.Unit;
import app.coroutines.SuspendLambdaBase;
import app.dashboard.ResultKt;
import app.functions.ComposableLambda;
import app.intrinsics.CoroutineSingletons;
import app.printer.ActionArgument;
import app.printer.BluetoothConnector;
import app.scope.CoroutineScopeHolder;

/**
 * Coroutine body that connects the captured device through the connector. The outcome is reported
 * in a ResultHolder.
 */
public final class BluetoothConnectRunner extends SuspendLambdaBase implements ComposableLambda {
    public Object receiver;
    public final BluetoothConnector connector;
    public final BluetoothDevice device;
    public final ActionArgument argument;

    public BluetoothConnectRunner(BluetoothConnector bluetoothConnector, BluetoothDevice bluetoothDevice, ActionArgument actionArgument, ContinuationBase continuation) {
        super(2, continuation);
        this.connector = bluetoothConnector;
        this.device = bluetoothDevice;
        this.argument = actionArgument;
    }

    @Override
    public final ContinuationBase create(Object receiverValue, ContinuationBase continuation) {
        BluetoothDevice bluetoothDevice = this.device;
        ActionArgument actionArgument = this.argument;
        // Each launch gets a new instance built from the same connector, device and argument. The
        // receiver is bound to that copy only.
        BluetoothConnectRunner bluetoothConnectRunner = new BluetoothConnectRunner(this.connector, bluetoothDevice, actionArgument, continuation);
        bluetoothConnectRunner.receiver = receiverValue;
        return bluetoothConnectRunner;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BluetoothConnectRunner) create((CoroutineScopeHolder) scope, (ContinuationBase) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        CoroutineScopeHolder coroutineScopeHolder;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.checkFailure(state);
        coroutineScopeHolder = (CoroutineScopeHolder) this.receiver;
        BluetoothConnector bluetoothConnector = this.connector;
        BluetoothDevice bluetoothDevice = this.device;
        ActionArgument actionArgument = this.argument;
        // connect returns nothing that is used, so success is reported as Unit. Any Throwable
        // thrown while connecting becomes a failure value instead of propagating.
        Object result = Unit.INSTANCE;
        try {
            bluetoothConnector.connect(bluetoothDevice, actionArgument);
        } catch (Throwable th) {
            result = ResultKt.failureOf(th);
        }
        return new ResultHolder(result);
    }
}
