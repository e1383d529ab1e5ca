package app.genie;

/**
 * Holds a SyvarioGenieView passed in at construction.
 */
public class GenieMenuHolder {
    public final SyvarioGenieView holder;

    public GenieMenuHolder(SyvarioGenieView genieMenuListener) {
        this.holder = genieMenuListener;
    }
}
