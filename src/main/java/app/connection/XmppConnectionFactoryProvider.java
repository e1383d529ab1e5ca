package app.connection;

import android.content.ContentResolver;

import app.alerts.DatabaseHelper;
import app.certificate.CertificateTrustManager;
import app.certificate.HostnameVerifierFactory;
import app.roster.search.AvatarUriUtils;
import app.util.UriUtils;

import r1.a.a;

/**
 * Supplies an XmppConnectionFactory from nine dependency providers.
 */
public final class XmppConnectionFactoryProvider implements n1.a.c {

  public final a<AvatarUriUtils> appConfigProvider;
  public final a<ContentResolver> contentResolverProvider;
  public final a<DatabaseHelper> networkConfigProvider;
  public final a<y1.c.a.e1.s.a> saslContextProvider;
  public final a<HostnameVerifierFactory> domainResolverProvider;
  public final a<CertificateTrustManager> trustManagerProvider;
  public final a<b.g.a.v> xmppConfigProvider;
  public final a<UriUtils> tokenStoreProvider;
  public final a<TokenInfo> connectionListenerProvider;

  public XmppConnectionFactoryProvider(
      a<AvatarUriUtils> appConfigProvider,
      a<ContentResolver> contentResolverProvider,
      a<DatabaseHelper> networkConfigProvider, a<y1.c.a.e1.s.a> saslContextProvider,
      a<HostnameVerifierFactory> domainResolverProvider,
      a<CertificateTrustManager> trustManagerProvider,
      a<b.g.a.v> xmppConfigProvider,
      a<UriUtils> tokenStoreProvider,
      a<TokenInfo> connectionListenerProvider) {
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
    // Arguments follow the factory constructor's order, where the SASL context comes fourth,
    // before the domain resolver, and the connection listener last. Several parameters differ in
    // name from the fields they fill, so order, not names, decides what goes where. A new factory
    // is built on every call, and each provider is read once per call.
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
