package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudSync
import androidx.compose.material.icons.outlined.PointOfSale
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.ui.graphics.vector.ImageVector

// The onboarding pages' pictures.
fun dailyOperations(): ImageVector = Icons.Outlined.PointOfSale
fun offlineReady(): ImageVector = Icons.Outlined.CloudSync
fun workspaceAware(): ImageVector = Icons.Outlined.Storefront
