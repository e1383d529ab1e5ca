package app.roster.search;

import android.content.res.Resources;

import app.log.Logger2;

/**
 * Holds the app's Resources together with the logger, as ResourceFactory builds it.
 */
public class ResourceWrapper {
    public final Resources resources;
    public final Logger2 log;

    public ResourceWrapper(Resources resources, Logger2 log) {
        this.resources = resources;
        this.log = log;
    }
}
