/*
 * Empty class; ExecutorProvider, HostnameVerifierProvider and TrustManagerProvider each keep an
 * instance of it as their module.
 */
package app.call;

public class NetworkModule {}
