/*
 * Dagger factory that returns a new Apache StrictHostnameVerifier on each call, which lets a
 * wildcard cover only one level of the host name.
 */
package app.call;

import org.apache.http.conn.ssl.StrictHostnameVerifier;

public final class HostnameVerifierProvider implements dagger.internal.Factory {
    public final NetworkModule module;

    public HostnameVerifierProvider(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new StrictHostnameVerifier();
    }
}
