/*
 * Answers JAAS name and password callbacks during a login. The caller fills the public username
 * and password fields before handle runs, and a stored "token" setting, when present, is supplied
 * as the password instead.
 */
package app.connection;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import b.f.a.e;
import app.settings.SettingsStore;
import app.log.Logger2;
import y1.c.a.e1.g;

public class CredentialCallbackHandler implements CallbackHandler {
    public CredentialCallbackHandler(SettingsStore preferences, Logger2 logger) {
        this.preferences = preferences;
        this.logger = logger;
    }

    @Override
    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
        // Callbacks are answered in array order. An unknown callback type throws at once, which
        // leaves the callbacks before it already filled and the rest untouched.
        for (Callback callback : callbacks) {
            if (callback instanceof NameCallback) {
                NameCallback nameCallback = (NameCallback) callback;
                // The username is passed on as is, so it is null if it was never assigned.
                nameCallback.setName(this.username);
            } else if (callback instanceof PasswordCallback) {
                PasswordCallback passwordCallback = (PasswordCallback) callback;
                // A stored token takes precedence over the password.
                e<String> setting = this.preferences.getSetting("token");
                // When c() on the setting returns true, b() supplies the token characters. The
                // debug line logs setting.hashCode() rather than the token text.
                if (setting.c()) {
                    this.logger.debug(
                            "AuthenticationCallbackHandler",
                            new StringBuilder("Authenticating with JWT token::Hash::").append(setting.hashCode())
                                    .toString());
                    passwordCallback.setPassword(setting.b().toCharArray());
                } else if (this.password != null) {
                    // The stored char[] password goes through new g().a(...), and the resulting
                    // String is turned back into characters. Only the fact that a password is used
                    // gets logged.
                    passwordCallback.setPassword(new g().a(this.password).toCharArray());
                    this.logger.debug("AuthenticationCallbackHandler", "Authenticating with password");
                } else {
                    // With neither a token nor a password, the callback receives null.
                    passwordCallback.setPassword(null);
                }
            } else {
                throw new UnsupportedCallbackException(callback);
            }
        }
    }

    public String username;
    public char[] password;
    public final SettingsStore preferences;
    public final Logger2 logger;
}
