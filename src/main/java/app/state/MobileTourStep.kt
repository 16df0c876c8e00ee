/*
 * One tour step that pairs title and body text with an optional module.
 */
package app.state

data class MobileTourStep(val title: String, val body: String, val module: Module?)
