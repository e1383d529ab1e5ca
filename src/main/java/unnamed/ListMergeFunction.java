/*
 * RxJava BiFunction bound to a ChatInfoLoader that combines two lists of app entries into the
 * view-model list for a chat-info apps section. Both modes run the same steps: the loader's
 * collapsible mapper builds a subheader from the flag, and one ChatInfoAppsViewModel holds all the
 * entries. The result is a read-only copy, so downstream code cannot add to it.
 */
package unnamed;

import app.alert.thirdparty.ChatInfoLoader;
import app.chat.info.ChatInfoAppsViewModel;
import app.chat.info.ReadOnlyViewModelList;
import app.chat.info.SubheaderViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListMergeFunction<T1, T2, R> implements io.reactivex.rxjava3.functions.BiFunction<T1, T2, R> {
    /**
     * Passed unchanged to createAppsSection, which decides what it affects.
     */
    public final boolean flag;
    public final int mode;
    public final Object owner;

    public ListMergeFunction(int mode, Object owner, boolean flag) {
        this.mode = mode;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final R apply(T1 first, T2 second) {
        switch (this.mode) {
            case 0:
                // Both inputs are checked for null first, so a null from either source throws
                // before any list work starts.
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(first, "t1");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(second, "t2");
                List list = (List) second;
                Collection collection = (List) first;
                ArrayList arrayList = new ArrayList();
                collection.isEmpty();
                SubheaderViewModel subheader = ((ChatInfoLoader) this.owner).getCollapsibleViewModelMapper().createAppsSection(this.flag);
                List items;
                // When the first list has entries, they come first and the second list follows;
                // with an empty first list, the second is used alone. Example: first [A] and
                // second [B, C] give one apps model over [A, B, C]; first [] and second [B] give
                // one over [B].
                if (!collection.isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "second");
                    List merged = kotlin.collections.CollectionsKt.plus(collection, list);
                    items = kotlin.collections.CollectionsKt.listOf(new ChatInfoAppsViewModel(merged));
                } else {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "second");
                    items = kotlin.collections.CollectionsKt.listOf(new ChatInfoAppsViewModel(list));
                }
                // ReadOnlyViewModelList is used as a Collection here. Its elements are copied into
                // arrayList, and toList then makes the returned copy.
                arrayList.addAll(new ReadOnlyViewModelList(subheader, items));
                return (R) kotlin.collections.CollectionsKt.toList(arrayList);
            case 1:
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(first, "t1");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(second, "t2");
                List list2 = (List) second;
                Collection collection2 = (List) first;
                ArrayList arrayList2 = new ArrayList();
                collection2.isEmpty();
                SubheaderViewModel subheader2 = ((ChatInfoLoader) this.owner).getCollapsibleViewModelMapper().createAppsSection(this.flag);
                List items2;
                if (!collection2.isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list2, "second");
                    List merged2 = kotlin.collections.CollectionsKt.plus(collection2, list2);
                    items2 = kotlin.collections.CollectionsKt.listOf(new ChatInfoAppsViewModel(merged2));
                } else {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list2, "second");
                    items2 = kotlin.collections.CollectionsKt.listOf(new ChatInfoAppsViewModel(list2));
                }
                arrayList2.addAll(new ReadOnlyViewModelList(subheader2, items2));
                return (R) kotlin.collections.CollectionsKt.toList(arrayList2);
            // Any mode other than 0 or 1 throws NullPointerException.
            default:
                throw null;
        }
    }
}
