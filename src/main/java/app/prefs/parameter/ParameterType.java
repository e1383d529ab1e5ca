package app.prefs.parameter;

/**
 * A kind of parameter the app records about the session; the key is the name it is recorded under.
 */
public abstract class ParameterType {
    public final String key;

    protected ParameterType(String key) {
        this.key = key;
    }
}
