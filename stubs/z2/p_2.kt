// Stands for androidx.work.impl.WorkDatabasePathHelper: a is its log tag, b the suffixes of the database's side files.
package z2

object p_2 {
    @JvmField val a = "WM-WrkDbPathHelper"
    @JvmField val b = arrayOf("-journal", "-shm", "-wal")
}
