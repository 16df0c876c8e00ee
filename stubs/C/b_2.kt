// Stands for Guava's ListenableFuture (ProcessCameraProvider.getInstance's result) under its minified name.
package C

typealias b_2 = com.google.common.util.concurrent.ListenableFuture<*>
