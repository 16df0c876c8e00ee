package app.state

// The printing classes under the names PrintToDeviceTask imports them by.
typealias BluetoothConnector = app.receipt.BluetoothConnector
typealias ActionArgument = app.receipt.ActionArgument
