/*
 * Supplies the NotificationImageLoader that ContextFactory injects into NewMessageNotifier2. It
 * combines a logger, the system NotificationManager, Picasso, two URI helpers and a content change
 * notifier. The constructor only saves their providers, and get() resolves all six in field order.
 */
package app.conversation.cursor;

import android.app.NotificationManager;

import app.content.rx.ContentChangeNotifier;
import app.log.Logger2;
import app.roster.search.AvatarUriUtils;
import app.util.UriUtils;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Despite its name, this factory builds NotificationImageLoader objects, Provider new one per get().
 */
public final class VoiceNotifierFactory implements Factory {
    public final Provider<Logger2> loggerProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    /**
     * The Picasso dependency is passed through unchanged as the third constructor
     * argument.
     */
    public final Provider<Picasso> picassoProvider;
    public final Provider<UriUtils> uriUtilsProvider;
    public final Provider<AvatarUriUtils> avatarUriUtilsProvider;
    public final Provider<ContentChangeNotifier> contentChangeNotifierProvider;

    public VoiceNotifierFactory(Provider<Logger2> aVar, Provider<NotificationManager> aVar2, Provider<Picasso> aVar3, Provider<UriUtils> aVar4, Provider<AvatarUriUtils> aVar5, Provider<ContentChangeNotifier> aVar6) {
        this.loggerProvider = aVar;
        this.notificationManagerProvider = aVar2;
        this.picassoProvider = aVar3;
        this.uriUtilsProvider = aVar4;
        this.avatarUriUtilsProvider = aVar5;
        this.contentChangeNotifierProvider = aVar6;
    }

    @Override
    public Object get() {
        // The order is logger, notification manager, Picasso, URI utils, avatar URI utils, content
        // change notifier. The providers are called here, so a resolution error appears only when
        // a loader is requested, and every call returns a fresh loader.
        return new NotificationImageLoader(this.loggerProvider.get(), this.notificationManagerProvider.get(), this.picassoProvider.get(), this.uriUtilsProvider.get(), this.avatarUriUtilsProvider.get(), this.contentChangeNotifierProvider.get());
    }
}
