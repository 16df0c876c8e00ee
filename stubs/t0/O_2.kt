// Stand-in for Compose runtime's merged singleton class: O = the structural equality policy.
package t0

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object O_2 {
    @JvmField val O: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
