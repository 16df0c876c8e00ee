/*
 * Gives app.action code the app.receipt ActionArgument type under its own package.
 */
package app.action

typealias ActionArgument = app.receipt.ActionArgument
