package app.connection;

import app.settings.SettingsStore;

/**
 * The server's password policy as stored in the settings; the login checks a password against
 * its "disallowedPasswords" pattern.
 */
public class PasswordPolicy {

    public final SettingsStore settings;

    public PasswordPolicy(SettingsStore settings) {
        this.settings = settings;
    }
}
