package b.a.a.k.unitselect

import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.subjects.PublishSubject

/** Supplies the stream derived from the given subject.  */
internal class ModelProvider<T>(val source: PublishSubject<Boolean>) : Supplier<T> {
    /**
     * Each call maps the current subject again, so the result is not cached.
     */
    override fun get(): T {
        return source.flatMapCompletable(BooleanToCompletableMapper) as T
    }
}
