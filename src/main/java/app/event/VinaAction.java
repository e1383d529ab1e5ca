/*
 * Lists the app's broadcast actions. Each constant builds an Intent or IntentFilter whose action
 * is its name; for example, VINA_PIN_RESULT gives the action "VINA_PIN_RESULT". Renaming a
 * constant therefore changes the action it matches.
 */
package app.event;

import android.content.Intent;
import android.content.IntentFilter;

public enum VinaAction {
    VINA_ON_CREATE_AND_JOIN_ROOM,
    VINA_KEYBOARD,
    VINA_SERVICE_CONNECTED,
    VINA_NOTIFICATION_EVENT,
    VINA_PIN_RESULT,
    VINA_HIGH_ALERT_RECEIVED,
    VINA_INCOMING_CALL,
    VINA_PANIC_FAILED;

    public Intent createIntent() {
        return new Intent(toString());
    }

    public IntentFilter createIntentFilter() {
        return new IntentFilter(toString());
    }
}
