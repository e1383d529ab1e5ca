package app.content.rx;

import java.util.Collection;

import q1.a.h.b.e0;

/**
 * Applies the transformers in the collection's iteration order; an empty collection returns
 * upstream unchanged.
 */
public final class ComposedTransformer implements e0 {
    public final Collection transformers;

    public ComposedTransformer(Collection transformers) {
        this.transformers = transformers;
    }

    @Override
    public final q1.a.h.b.d0 a(q1.a.h.b.z upstream) {
        for (e0 transformer : (Collection<e0>) this.transformers) {
            // Each step wraps the result of the one before it, so the first transformer is the
            // innermost.
            upstream = upstream.h(transformer);
        }
        return upstream;
    }
}
