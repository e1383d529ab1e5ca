package app.login;

import android.app.Activity;

import app.connectivity.ConnectionStateSource;
import app.contact.cache.LocalContactService;
import app.settings.PreferenceHelper;

import com.syvario.uc.authentication.AuthenticationActivity;

/**
 * Decides whether the current screen must send the user to authentication.
 */
public class AuthenticationGate {
    public final ConnectionStateSource connectionStateSource;
    public final LocalContactService localContactService;
    public final PreferenceHelper preferenceHelper;

    public AuthenticationGate(ConnectionStateSource connectionStateSource, PreferenceHelper preferenceHelper, LocalContactService localContactService) {
        this.connectionStateSource = connectionStateSource;
        this.preferenceHelper = preferenceHelper;
        this.localContactService = localContactService;
    }

    // Outside the authentication screen, authentication is needed when there is no token,
    // a logout has been recorded, or the local contact's JID option is not set.
    public boolean shouldAuthenticate(Activity activity) {
        // The instanceof check comes first, so on AuthenticationActivity itself the result is
        // always false and none of the three services is queried.
        return !(activity instanceof AuthenticationActivity)
                && (!connectionStateSource.hasToken() || preferenceHelper.getKeyLoggedOut() != null || !localContactService.getMyJid().c());
    }
}
