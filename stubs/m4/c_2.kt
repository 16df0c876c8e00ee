// Stands for gms CancellationToken under its minified name.
package m4

typealias c_2 = com.google.android.gms.tasks.CancellationToken
