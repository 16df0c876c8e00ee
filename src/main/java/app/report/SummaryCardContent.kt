/*
 * Draws the body of a customer summary card inside a column: a tinted icon tile, a weighted column
 * with the name, a contact line and an order count with total, then three icon buttons. Each
 * button hands the customer to one of the three callbacks through a remembered CallbackRunner, so
 * the card keeps no state beyond its constructor values.
 */
package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cache.query.CustomerEntity

class SummaryCardContent(
    private val onPrimaryAction: (CustomerEntity)->Unit,
    private val customer:CustomerEntity,
    private val onSecondaryAction: (CustomerEntity)->Unit,
    private val onTertiaryAction: (CustomerEntity)->Unit,
    private val orderCount:Int,
    private val total:Double,
):@Composable ColumnScope.()->Unit{
    @Composable
    override fun invoke(p1:ColumnScope){
        p1.apply{
            val orderText=orderCount
            val totalText=formatCurrency(total)
            Row(modifier=Modifier.padding(14.dp), verticalAlignment=Alignment.CenterVertically){
                Box(
                    modifier=Modifier.size(42.dp).clip(RoundedCornerShape(10)).background(MaterialTheme.colorScheme.primaryContainer, RectangleShape),
                    contentAlignment=Alignment.Center
                ){
                    Icon(customerIcon(), contentDescription=null, modifier=Modifier.size(20.dp), tint=MaterialTheme.colorScheme.primary)
                }
                Spacer(Modifier.width(12.dp))
                // Weight 1f lets this column take the width left over, pushing the three buttons
                // to the row's end.
                Column(Modifier.weight(1f)){
                    // Falls back to the address, then to "-", when neither phone nor email is set
                    val contact=listOfNotNull(customer.phone,customer.email).joinToString(" | ").ifBlank{(customer.address?:"").ifBlank{"-"}}
                    // Long names are cut to one line with an ellipsis; the contact line below has
                    // no such limit.
                    Text(customer.name, fontWeight=FontWeight.SemiBold, overflow=TextOverflow.Ellipsis, maxLines=1)
                    Text(contact, color=MaterialTheme.colorScheme.onSurfaceVariant, style=MaterialTheme.typography.bodySmall)
                    Spacer(Modifier.height(6.dp))
                    // Three orders show as "3 orders" followed by the total from formatCurrency.
                    Text("$orderText orders | $totalText", fontWeight=FontWeight.Medium, style=MaterialTheme.typography.bodySmall)
                }
                // remember is keyed on the callback and customer, so a new CallbackRunner is built
                // only when either changes between recompositions.
                IconButton(onClick=remember(onPrimaryAction,customer){CallbackRunner(onPrimaryAction,customer,3)}, content=PrimaryLabel)
                IconButton(onClick=remember(onSecondaryAction,customer){CallbackRunner(onSecondaryAction,customer,4)}, content=SecondaryLabel)
                IconButton(onClick=remember(onTertiaryAction,customer){CallbackRunner(onTertiaryAction,customer,5)}, content=TertiaryLabel)
            }
        }
    }
}
