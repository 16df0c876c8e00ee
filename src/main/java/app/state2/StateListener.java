package app.state2;

import app.records.ConnectivityInfo;

/**
 * Receives a new state value for the given item.
 */
public interface StateListener {
    /**
     * Delivers the new connectivity info together with the state value that accompanied the
     * change.
     */
    void onStateChanged(ConnectivityInfo state, StateValueLambda debugCallback);
}
