package app.ui.chat.details.presenter;

import android.content.res.Resources;

/**
 * Wraps Resources for injection.
 */
public class ResourcesHolder {
    public final Resources resources;

    public ResourcesHolder(Resources resources) {
        this.resources = resources;
    }
}
