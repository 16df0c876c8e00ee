/*
 * Runs as a two-step coroutine state machine. At label 0 it starts BuildReportPdfTask on t5.d_2.L
 * through m5.y_2.B and returns the suspension marker if that call suspends. At label 1 it resumes
 * with the task's result. Either way, the result is cast to Uri and opened with an ACTION_VIEW
 * intent inside a chooser titled Print report.
 */
package app.report

import F3.R5_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.printing.ActionArgument
import app.printing.PrinterContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Builds the report PDF on a background dispatcher, then opens it in a chooser for printing. */
class PrintPdfCoroutine(
    val printerContext: PrinterContext,
    val actionArgument: ActionArgument,
    val appContext: Context,
    completion: Continuation<Any?>?
) : U4.i_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0
    var scope: Any? = null

    /**
     * Each call builds a fresh instance with the same three values and stores the scope on it, so
     * every invoke starts its own label counter at 0.
     */
    override fun create(p1: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val coroutine = PrintPdfCoroutine(printerContext, actionArgument, appContext, completion)
        coroutine.scope = p1
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as PrintPdfCoroutine).invokeSuspend(O4.F_2.a)

    public override fun invokeSuspend(p1: Any?): Any? {
        val suspended = T4.a_2.COROUTINE_SUSPENDED
        var result = p1
        when (label) {
            0 -> {
                R5_2.b(result)
                label = 1
                // Produce the PDF off the main thread
                result = m5.y_2.B(t5.d_2.L, BuildReportPdfTask(printerContext, actionArgument, null), this)
                if (result === suspended) {
                    return suspended
                }
            }
            // On resumption, p1 carries the task output, which goes straight to the Uri cast
            // below.
            1 -> R5_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val uri = result as Uri
        // The read grant lets the chosen viewer read the PDF Uri.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            appContext.startActivity(Intent.createChooser(intent, "Print report"))
        } catch (e: Throwable) {
            // A missing viewer is ignored
            R5_2.a(e)
        }
        return O4.F_2.a
    }
}
