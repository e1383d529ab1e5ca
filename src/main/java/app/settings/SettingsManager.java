package app.settings;

/**
 * The chat screen's view of the server settings kept in the SettingsStore.
 */
public class SettingsManager {
    public final SettingsStore settingsStore;

    public SettingsManager(SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
    }

    public long getLong(String setting, long defaultValue) {
        return settingsStore.getLongSetting(setting, defaultValue);
    }

    /** Visible messages are tracked so that they can be reported read. */
    public boolean isPositionTrackingEnabled() {
        return settingsStore.supportsReadReceipts();
    }

    public boolean isPositionTrackingStrict() {
        return settingsStore.getBooleanSetting("positionTrackingStrict");
    }
}
