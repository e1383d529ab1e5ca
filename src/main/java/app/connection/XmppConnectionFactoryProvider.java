/*
 * Dagger factory for XmppConnectionFactory. It stores nine providers and, on each get(), resolves
 * every one once and passes the results to a new factory object. Each call therefore yields an
 * independent XmppConnectionFactory with its own fields.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.ContentResolver;

import app.alerts.DatabaseHelper;
import app.certificate.FallbackTrustManager;
import app.certificate.HostnameVerifierFactory;
import app.roster.search.AvatarUriUtils;
import app.util.UriUtils;


public final class XmppConnectionFactoryProvider implements Factory {

  public final Provider<AvatarUriUtils> appConfigProvider;
  public final Provider<ContentResolver> contentResolverProvider;
  /**
   * networkConfigProvider supplies the DatabaseHelper and xmppConfigProvider supplies the Picasso
   * instance. Both are matched to constructor parameters only by position.
   */
  public final Provider<DatabaseHelper> networkConfigProvider;
  public final Provider<y1.c.a.e1.s.a> saslContextProvider;
  public final Provider<HostnameVerifierFactory> domainResolverProvider;
  public final Provider<FallbackTrustManager> trustManagerProvider;
  public final Provider<com.squareup.picasso.Picasso> xmppConfigProvider;
  public final Provider<UriUtils> tokenStoreProvider;
  public final Provider<TokenInfo> connectionListenerProvider;

  public XmppConnectionFactoryProvider(
      Provider<AvatarUriUtils> appConfigProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<DatabaseHelper> networkConfigProvider, Provider<y1.c.a.e1.s.a> saslContextProvider,
      Provider<HostnameVerifierFactory> domainResolverProvider,
      Provider<FallbackTrustManager> trustManagerProvider,
      Provider<com.squareup.picasso.Picasso> xmppConfigProvider,
      Provider<UriUtils> tokenStoreProvider,
      Provider<TokenInfo> connectionListenerProvider) {
    this.appConfigProvider = appConfigProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.networkConfigProvider = networkConfigProvider;
    this.saslContextProvider = saslContextProvider;
    this.domainResolverProvider = domainResolverProvider;
    this.trustManagerProvider = trustManagerProvider;
    this.xmppConfigProvider = xmppConfigProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.connectionListenerProvider = connectionListenerProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the XmppConnectionFactory constructor, where the SASL value is fourth and
    // the trust manager sixth. The provider's FallbackTrustManager is accepted there and kept as a
    // plain TrustManager.
    XmppConnectionFactory xmppConnectionFactory = new XmppConnectionFactory(
        appConfigProvider.get(),
        contentResolverProvider.get(),
        networkConfigProvider.get(),
        saslContextProvider.get(),
        domainResolverProvider.get(),
        trustManagerProvider.get(),
        xmppConfigProvider.get(),
        tokenStoreProvider.get(),
        connectionListenerProvider.get());
    return xmppConnectionFactory;
  }
}
