/*
 * Looks up, by alert id, a value typed over MultiUserChat.
 */
package app.chat.muc;

public interface AlertStatusSource {
    b.f.a.e<org.jivesoftware.smackx.muc.MultiUserChat> observeAlert(String alertId);
}
