/*
 * AlertTransformer that applies a whole list of AlertTransformers to a Single<Conversation> as one
 * step. It does so by composing the upstream with a ComposedTransformer built over that list.
 */
package app.chat.muc;

import app.alerts.Conversation;
import app.content.rx.ComposedTransformer;
import java.util.List;

public class CompositeAlertTransformer implements AlertTransformer {

    public final List<AlertTransformer> transformers;

    public CompositeAlertTransformer(List<AlertTransformer> transformers) {
        this.transformers = transformers;
    }

    @Override
    public io.reactivex.rxjava3.core.SingleSource<Conversation> apply(io.reactivex.rxjava3.core.Single<Conversation> upstream) {
        return upstream.compose(new ComposedTransformer(transformers));
    }
}
