/*
 * SingleTransformer that applies a collection of transformers to a Single in the collection's
 * iteration order, each one composing onto the result of the one before.
 */
package app.content.rx;

import java.util.Collection;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;

public final class ComposedTransformer implements SingleTransformer {
    public final Collection transformers;

    public ComposedTransformer(Collection transformers) {
        this.transformers = transformers;
    }

    @Override
    public final SingleSource apply(Single upstream) {
        // An empty collection returns the upstream unchanged; an element that is not a
        // SingleTransformer fails with ClassCastException during iteration.
        for (SingleTransformer transformer : (Collection<SingleTransformer>) this.transformers) {
            upstream = upstream.compose(transformer);
        }
        return upstream;
    }
}
