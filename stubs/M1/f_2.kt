// Stands for androidx.core's OperationCanceledException under its minified name.
package M1

typealias f_2 = androidx.core.os.OperationCanceledException
