package app.connectivity

import app.content.rx.toFlowable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import y1.h.a.j

internal class HostnameCollector :
    Function<List<j>, Flowable<String>> {
    /**
     * Records with no target name are skipped, so the result may be shorter than the input, or
     * empty.
     */
    override fun apply(records: List<j>): Flowable<String> {
        val list = mutableListOf<String>()
        for (record in records) {
            val hostname = record.g?.I(true)
            if (hostname != null) {
                list.add(hostname)
            }
        }
        // A read-only copy is emitted, so later changes to the list cannot affect it.
        return list.toList().toFlowable()
    }
}
