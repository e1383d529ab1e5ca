/*
 * Pairs Android Resources with a UriUtils. Both are fixed at construction and read directly
 * through public fields.
 */
package app.notify2;

import android.content.res.Resources;

import app.util.UriUtils;

public class ResourceHolder {
    public ResourceHolder(Resources resources, UriUtils configStore) {
        this.resources = resources;
        this.configStore = configStore;
    }

    public final Resources resources;
    public final UriUtils configStore;
}
