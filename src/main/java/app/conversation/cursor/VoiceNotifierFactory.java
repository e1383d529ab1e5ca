package app.conversation.cursor;

import android.app.NotificationManager;

import app.content.rx.ContentChangeNotifier;
import app.log.Logger2;
import app.roster.search.AvatarUriUtils;
import app.util.UriUtils;

import b.g.a.v;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NotificationImageLoader objects, a new one per get().
 */
public final class VoiceNotifierFactory implements c {
    public final a<Logger2> loggerProvider;
    public final a<NotificationManager> notificationManagerProvider;
    /**
     * The dependency has the short type v and is passed through unchanged as the third constructor
     * argument.
     */
    public final a<v> picassoProvider;
    public final a<UriUtils> uriUtilsProvider;
    public final a<AvatarUriUtils> avatarUriUtilsProvider;
    public final a<ContentChangeNotifier> contentChangeNotifierProvider;

    public VoiceNotifierFactory(a<Logger2> aVar, a<NotificationManager> aVar2, a<v> aVar3, a<UriUtils> aVar4, a<AvatarUriUtils> aVar5, a<ContentChangeNotifier> aVar6) {
        this.loggerProvider = aVar;
        this.notificationManagerProvider = aVar2;
        this.picassoProvider = aVar3;
        this.uriUtilsProvider = aVar4;
        this.avatarUriUtilsProvider = aVar5;
        this.contentChangeNotifierProvider = aVar6;
    }

    @Override
    public Object get() {
        // The argument order must match the NotificationImageLoader constructor.
        return new NotificationImageLoader(this.loggerProvider.get(), this.notificationManagerProvider.get(), this.picassoProvider.get(), this.uriUtilsProvider.get(), this.avatarUriUtilsProvider.get(), this.contentChangeNotifierProvider.get());
    }
}
