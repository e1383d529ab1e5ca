/*
 * Groups an Android Context, device information, a UriFileOpener and the key store wrapper in
 * final fields. The constructor only stores them, and nothing here reads them.
 */
package app.certificate;

import android.content.Context;

import app.device.network.DeviceInformation;
import app.io.provider.UriFileOpener;

public class TrustContext {
    public final Context context;
    public final KeyStoreWrapper keyStoreWrapper;
    public final DeviceInformation settings;
    public final UriFileOpener spec;

    public TrustContext(Context context, DeviceInformation deviceInformation, UriFileOpener uriFileOpener, KeyStoreWrapper keyStoreWrapper) {
        this.context = context;
        this.settings = deviceInformation;
        this.spec = uriFileOpener;
        this.keyStoreWrapper = keyStoreWrapper;
    }
}
