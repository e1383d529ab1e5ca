package app.presence;

import com.syvario.uc.ui.presence.PresenceListFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Logs errors, applies the one-second retry mapping, runs upstream work on Schedulers.io(), and
 * delivers results on the Android main thread.
 */
public final class PresenceListTransformer implements ObservableTransformer {
    public static final PresenceListTransformer INSTANCE = new PresenceListTransformer();

    @Override // io.reactivex.rxjava3.core.ObservableTransformer
    public final ObservableSource apply(Observable upstream) {
        // static read of the fragment class; value unused
        int marker = PresenceListFragment.DEFAULT_STATE;
        // Results have to arrive on the main thread, because the consumers change RecyclerView
        // adapters.
        return upstream.doOnError(PresenceErrorLogger.INSTANCE).retryWhen(PresenceDataMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
