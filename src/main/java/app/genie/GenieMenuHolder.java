package app.genie;

/**
 * Holds a GenieScreen passed in at construction.
 */
public class GenieMenuHolder {
    public final GenieScreen holder;

    public GenieMenuHolder(GenieScreen genieMenuListener) {
        this.holder = genieMenuListener;
    }
}
