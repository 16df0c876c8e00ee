// Stand-in for the barcode scanner's result continuation under its minified name: the detection's barcodes, or its failure.
package o4

class a_2(val detector: t4.c_2, val width: Int, val height: Int) : (K3.k_2) -> Any? {
    override fun invoke(task: K3.k_2): Any? {
        task.error?.let { throw it }
        return task.d()
    }
}
