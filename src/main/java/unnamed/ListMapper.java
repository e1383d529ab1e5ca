/*
 * Maps a list emitted by an Rx stream into app view models using the loader's transformer. Kinds 0
 * and 1 run the same steps: fetch the transformer from the loader, check that the list is not
 * null, and return mapApps of it.
 */
package unnamed;

import app.alert.thirdparty.AppItemMapper;
import app.alert.thirdparty.ChatInfoLoader;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListMapper<T, R> implements Function {
    public final int kind;
    public final Object loader;

    public ListMapper(int kind, Object loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                List list = (List) obj;
                AppItemMapper appItemMapper = ((ChatInfoLoader) this.loader).getViewModelTransformer();
                // The check runs after the transformer is fetched, so for a null list the loader
                // is asked for its transformer before the failure.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                return appItemMapper.mapApps(list);
            }
            throw null;
        }
        List list = (List) obj;
        AppItemMapper appItemMapper = ((ChatInfoLoader) this.loader).getViewModelTransformer();
        Intrinsics.checkNotNullExpressionValue(list, "it");
        return appItemMapper.mapApps(list);
    }
}
