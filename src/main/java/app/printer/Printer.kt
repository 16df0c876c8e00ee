package app.printer

typealias BluetoothConnector = app.receipt.BluetoothConnector
