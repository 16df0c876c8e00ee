package app.components

import androidx.compose.runtime.Composer
import app.report.EmptyReport
import t0.show

/** A report section's empty state, [message] in a muted card, in the compiled form ScreenContentLambda calls. */
fun ReportContent(message: String, composer: Composer, changed: Int) = composer.show { EmptyReport(message) }
