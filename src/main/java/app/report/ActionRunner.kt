/*
 * Runs one of three click actions, picked by caseIndex, from loosely typed constructor values that
 * are cast only when invoked, so each field means something different per case. Case 0 passes a
 * parsed amount, two texts and an enabled flag to a callback, case 1 saves a customer and then
 * calls onDone, and any other index cancels jobs and drops a chart entry.
 */
package app.report

import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import app.state.ChartState
import app.state.UiState
import app.state.DashboardViewModel
import app.state.CreateCustomerJob
import androidx.compose.runtime.MutableState

class ActionRunner(
    private val target:Any?,
    private val onDone:Any?,
    private val valueState:Any?,
    private val nameState:Any?,
    private val contactState:Any?,
    private val caseIndex:Int,
):()->Unit{
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(){
        when(caseIndex){
            0->(target as (Double,String,String,Boolean)->Unit)(
                ((valueState as MutableState<*>).value as String).toDoubleOrNull()?:0.0,
                (nameState as MutableState<String>).value,
                (contactState as MutableState<String>).value,
                (onDone as UiState).isEnabled
            )
            1->{
                // Here valueState, nameState and contactState hold name, phone and email, trimmed
                // before saving.
                val name=((valueState as MutableState<*>).value as String).trim()
                val phone=((nameState as MutableState<*>).value as String).trim()
                val email=((contactState as MutableState<*>).value as String).trim()
                (target as DashboardViewModel).runWithStatus(
                    status="Saving customer...",
                    block= CreateCustomerJob(target, name, phone, email)
                )
                (onDone as ()->Unit)()
            }
            else->{
                (target as Ref.ObjectRef<Job?>).element?.cancel()
                (onDone as Ref.ObjectRef<Job?>).element?.cancel()
                (valueState as Ref.ObjectRef<Job?>).element?.cancel()
                // A job ref holding null is skipped; the chart entry is keyed by the progress
                // item's payload id.
                val id:UUID=(contactState as ProgressItem).payload.id
                (nameState as ChartState).entries.remove(id)
            }
        }
    }
}
