// Stand-in for the material icons the button contents draw, under the names ButtonContentLambda reads.
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.PauseCircle
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.outlined.AddCircleOutline

object AppIcons {
    val addIcon = Icons.Filled.Add
    val addOutlinedIcon = Icons.Outlined.AddCircleOutline
    val backIcon = Icons.AutoMirrored.Filled.ArrowBack
    val backIconSmall = Icons.AutoMirrored.Filled.ArrowBack
    val nextIcon = Icons.AutoMirrored.Filled.ArrowForward
    val barcodeIcon = Icons.Filled.QrCodeScanner
    val holdIcon = Icons.Filled.PauseCircle
    val exportIcon = Icons.Filled.FileDownload
    val saveIcon = Icons.Filled.Save
    val pdfIcon = Icons.Filled.PictureAsPdf
    val thermalIcon = Icons.Filled.Print
    val editIcon = Icons.Filled.Edit
}
