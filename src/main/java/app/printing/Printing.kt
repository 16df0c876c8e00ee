package app.printing

typealias ActionArgument = app.receipt.ActionArgument
typealias PrinterContext = app.receipt.PrinterContext
