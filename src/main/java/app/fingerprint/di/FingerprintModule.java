/*
 * An empty public class that declares no fields, constructors or methods.
 */
package app.fingerprint.di;

public class FingerprintModule {
}
