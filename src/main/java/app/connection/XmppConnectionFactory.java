/*
 * Creates and configures one t0 per createConnection call for a given domain and resource. Each
 * call puts a SASL provider first in the security provider list, builds a TLS context over the
 * injected trust manager, and fills a y1.c.a.u with connection settings. It then constructs the t0
 * from that object and registers the XJWT SASL mechanism and a long list of IQ and extension
 * parsers in Smack's process-wide ProviderManager. Last, it attaches an avatar listener for vCard
 * packets. The static helpers assemble the service config parsers used in that registration.
 */
package app.connection;

import org.jivesoftware.smack.packet.IQ;

import android.content.ContentResolver;

import app.alerts.DatabaseHelper;
import app.roster.search5.RosterSearchParser;
import app.auth.token2.TokenAuthResultProvider;
import callforwarding.xml.CallForwardingOptionsParser;
import callforwarding.xml.CallForwardingSettingsParser;
import app.calllog.CallLogParser;
import app.certificate.FallbackTrustManager;
import app.certificate.HostnameVerifierFactory;
import app.telsanor.AcknowledgeableProvider;
import app.contact.cache.AvatarUpdater;
import app.conversation.search.SearchResponseParser;
import app.coverage2.CoverageParser;
import app.coverage.iq.CoverageIqProvider;
import app.coverage3.CoverageResponseParser;
import app.delivery2.DeliveryParser;
import app.delivery.query.DeliveryReceiptParser;
import app.devicesettings.DeviceSettingsParser;
import app.discovery.signaling.model.ServicesParser;
import app.xmpp.errors.NotCompatibleErrorParser;
import app.xmpp.errors.PolicyViolationErrorParser;
import app.signaling.externalcall.CallIqProvider;
import app.signaling.externalcall.VoicemailIqProvider;
import app.factory.model.UserLocationXmlParser;
import app.groups.net.GroupsResponseParser;
import app.clientlog.ClientLogQueryProvider;
import app.media.iq.MediaParser;
import app.media.parser.OobParser;
import app.member.service.MemberResultParser;
import app.chat.context.query.ForwardedResultProvider;
import app.message.carbon.ReceivedCarbonProvider;
import app.message.carbon.SentCarbonProvider;
import app.patient.tag.SystemMessageParser;
import app.patient.details.PatientDetailsIqParser;
import app.conversation.update.PatientLinkIqParser;
import app.factories.holder.ReauthenticationResponseIqProvider;
import app.roster.search.AvatarUriUtils;
import app.roster.search4.RosterItemParser;
import app.roster.search4.SearchResultParser;
import app.event.xmpp.EventTemplateParser;
import app.placements.BririNixParser;
import app.thirdparty2.ThirdPartyDataProvider;
import app.util.UriUtils;
import app.alert2.SafeIqProvider;
import app.alert2.SafePacketExtensionProvider;
import app.alert.cap2.CapAlertParser;
import xmpp.bookmark.StorageParser;
import app.xmpp.context.ContextPacketParser;
import app.alert.forward.ForwardedProvider;

import com.syvario.uc.smack.sasl.EXTENSIONSaslProvider;
import com.syvario.uc.smack.sasl.SASLXJwt;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import y1.c.a.e1.s.a;
import xmpp.reconnect.t0;

public class XmppConnectionFactory {

  /**
   * appConfig, contentResolver, databaseHelper, picasso and tokenStore are used only to build the
   * AvatarUpdater added to each new connection.
   */
  public final AvatarUriUtils appConfig;
  public final ContentResolver contentResolver;
  public final DatabaseHelper databaseHelper;
  public final HostnameVerifierFactory domainResolver;
  /**
   * Held as the TrustManager interface, though the constructor receives a FallbackTrustManager. It
   * is the only trust manager given to each SSL context, so it alone judges the server's
   * certificate chain.
   */
  public final TrustManager trustManager;
  public final com.squareup.picasso.Picasso picasso;
  public final TokenInfo connectionListener;
  /**
   * Passed to y1.c.a.e1.d.b as the first step of every createConnection call.
   */
  public final a saslContext;
  public final UriUtils tokenStore;

  /** The service config's parser: each element of the query by its own reader, parameters as sent. */
  static app.query.xml.QueryParser settingsParser() {
    // Delegates to the one-argument overload, so both variants get the same element readers and
    // differ only in the parameter parser.
    return settingsParser(new app.query.xml.PlainParameterParser());
  }

  /** The service config's parser, its parameter values read through the given parser. */
  static app.query.xml.QueryParser settingsParser(app.query.xml.ParameterParser parameterParser) {
    // Every call allocates new reader objects, so QueryParsers from separate calls share no state.
    // The argument order must match the QueryParser constructor.
    return new app.query.xml.QueryParser(new app.query.xml.PlaceholderContextE(),
        new app.query.xml.ParameterReader(parameterParser), new app.query.xml.ParameterSet(),
        new app.query.xml.ParameterStore(), new app.query.xml.ParameterContainer(), new app.query.xml.PresencesTagProvider(),
        new app.query.xml.ParameterGroup(), new app.query.xml.ParameterRecord(), new app.query.xml.ParameterBase(),
        new app.query.xml.SoundParser(), new app.query.xml.PlaceholderContextA());
  }

  /**
   * The service config (type settings) and units (type units) replies. The settings load asks for version
   * 1.1, whose parameter values come encrypted with the device's key and Base64-encoded; a value
   * that does not decrypt is kept as sent.
   */
  static app.alert2.SettingsIqProvider settingsIqProvider() {
    // Arguments are the units parser, then the plain settings parser, then the encrypting one. The
    // Decryptor wraps the singleton Crypto.instance rather than a key object owned by this
    // factory.
    return new app.alert2.SettingsIqProvider(new app.engage.facility.UnitsResponseParser(), settingsParser(),
        settingsParser(new app.query.xml.EncryptedParameterParser(new app.prefs.Decryptor(app.prefs.Crypto.instance))));
  }

  /**
   * The sasl argument comes fourth here but is stored as saslContext.
   * XmppConnectionFactoryProvider passes its arguments in this exact order, so any reordering must
   * be mirrored there.
   */
  public XmppConnectionFactory(AvatarUriUtils appConfig,
      ContentResolver contentResolver,
      DatabaseHelper databaseHelper,
      a sasl,
      HostnameVerifierFactory domainResolver,
      FallbackTrustManager trustManager,
      com.squareup.picasso.Picasso picasso,
      UriUtils tokenStore,
      TokenInfo connectionListener) {
    this.appConfig = appConfig;
    this.contentResolver = contentResolver;
    this.databaseHelper = databaseHelper;
    this.domainResolver = domainResolver;
    this.trustManager = trustManager;
    this.picasso = picasso;
    this.connectionListener = connectionListener;
    this.saslContext = sasl;
    this.tokenStore = tokenStore;
  }

  /**
   * Each call yields a new t0 and repeats all global registration, so later calls overwrite
   * earlier parser entries with fresh instances instead of adding duplicates.
   * Security.insertProviderAt returns -1 and changes nothing when a provider with the same name is
   * already installed, so only the first inserted SASL provider stays. Checked TLS setup failures
   * surface as RuntimeException.
   */
  public t0 createConnection(String domain, String resourceName,
      CredentialCallbackHandler callbackHandler) {
    try {
      y1.c.a.e1.d.b(saslContext);

      // Position 1 requests the highest preference for this security provider.
      Security.insertProviderAt(new EXTENSIONSaslProvider(), 1);

      /** SSL context used to create the connection to the server. */
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // Only the trust manager is supplied. Passing null key managers and a null SecureRandom
      // leaves key material and randomness to the JSSE defaults.
      sslContext.init(null, new TrustManager[]{ trustManager }, null);

      /** Configuration for the XMPP TCP connection. */
      y1.c.a.u xmppConfigBuilder = new y1.c.a.u(domain);
      xmppConfigBuilder.setCustomSSLContext(sslContext);
      // No presence is sent automatically on login, so the user is not shown as available until
      // presence is sent explicitly.
      xmppConfigBuilder.setSendPresence(false);
      xmppConfigBuilder.setReconnectionAllowed(false);
      xmppConfigBuilder.setRosterLoadedAtLogin(true);
      xmppConfigBuilder.setSecurityMode(org.jivesoftware.smack.ConnectionConfiguration.SecurityMode.enabled);
      xmppConfigBuilder.d(domainResolver.create(domain));
      // The caller's handler answers credential callbacks during authentication, and only for this
      // connection.
      xmppConfigBuilder.setCallbackHandler(callbackHandler);
      xmppConfigBuilder.i(resourceName);

      t0 connection = new t0(xmppConfigBuilder);
      connection.I(connectionListener);

      // This is a static, process-wide registration: the name XJWT maps to SASLXJwt for every
      // connection, and repeating it on each call rewrites the same entry.
      org.jivesoftware.smack.SASLAuthentication.registerSASLMechanism("XJWT", SASLXJwt.class);

      /** Smack provider manager. */
      org.jivesoftware.smack.provider.ProviderManager providerManager = org.jivesoftware.smack.provider.ProviderManager.getInstance();

      // ProviderManager is a singleton, so every parser below is keyed globally by element name
      // plus namespace, for all connections. Registering the same pair again replaces the old
      // parser. Each parser is wrapped in SafeIqProvider or SafePacketExtensionProvider before
      // registration.
      providerManager.addIQProvider("query", "http://jabber.org/protocol/disco#items",
          new SafeIqProvider(new org.jivesoftware.smackx.provider.DiscoverItemsProvider()));
      providerManager.addIQProvider("query", "http://jabber.org/protocol/disco#info",
          new SafeIqProvider(new org.jivesoftware.smackx.provider.DiscoverInfoProvider()));

      providerManager.addExtensionProvider("x", "http://jabber.org/protocol/muc#user",
          new SafePacketExtensionProvider(new org.jivesoftware.smackx.provider.MUCUserProvider()));
      providerManager.addIQProvider("query", "http://jabber.org/protocol/muc#admin",
          new SafeIqProvider(new org.jivesoftware.smackx.provider.MUCAdminProvider()));
      providerManager.addIQProvider("query", "http://jabber.org/protocol/muc#owner",
          new SafeIqProvider(new org.jivesoftware.smackx.provider.MUCOwnerProvider()));
      providerManager.addExtensionProvider("x", "jabber:x:conference",
          new SafePacketExtensionProvider(new org.jivesoftware.smackx.GroupChatInvitation.Provider()));
      // This parser turns vcard-temp replies into VCard packets. That is what lets the
      // AvatarUpdater attached at the end, filtered on the VCard type, receive them.
      providerManager.addIQProvider("vCard", "vcard-temp",
          new SafeIqProvider(new org.jivesoftware.smackx.provider.VCardProvider()));
      providerManager.addExtensionProvider("alert", "http://www.incident.com/cap/1.0",
          new SafePacketExtensionProvider(new CapAlertParser()));
      providerManager.addExtensionProvider("sysmsg", "http://ext-inc.com/engage/1.0",
          new SafePacketExtensionProvider(new SystemMessageParser()));

      providerManager.addExtensionProvider("x", "jabber:x:oob", new SafePacketExtensionProvider(new OobParser()));
      providerManager.addIQProvider("media", "extension:iq:media",
          new SafeIqProvider(new MediaParser()));
      providerManager.addExtensionProvider("delay", "urn:xmpp:delay",
          new SafePacketExtensionProvider(new org.jivesoftware.smackx.provider.DelayInfoProvider()));
      providerManager.addIQProvider("pubsub", "http://jabber.org/protocol/pubsub",
          new SafeIqProvider(new org.jivesoftware.smackx.pubsub.provider.PubSubProvider()));
      providerManager.addExtensionProvider("items", "http://jabber.org/protocol/pubsub",
          new SafePacketExtensionProvider(new org.jivesoftware.smackx.pubsub.provider.ItemsProvider()));
      providerManager.addExtensionProvider("item", "http://jabber.org/protocol/pubsub",
          new SafePacketExtensionProvider(new org.jivesoftware.smackx.pubsub.provider.ItemProvider()));
      providerManager.addExtensionProvider("storage", "storage:bookmarks",
          new SafePacketExtensionProvider(new StorageParser()));

      providerManager.addExtensionProvider("retract", "http://jabber.org/protocol/pubsub",
          new SafePacketExtensionProvider(new pubsub.retract.parser.RetractParser()));
      // The mam result and both carbon providers each get their own new ForwardedProvider for the
      // stanza they enclose, so no inner parser instance is shared between them.
      providerManager.addExtensionProvider("result", "urn:xmpp:mam:tmp", new SafePacketExtensionProvider(new
          ForwardedResultProvider(new ForwardedProvider())));
      providerManager.addExtensionProvider("received", "urn:xmpp:carbons:2",
          new SafePacketExtensionProvider(new ReceivedCarbonProvider(new ForwardedProvider())));
      providerManager.addExtensionProvider("sent", "urn:xmpp:carbons:2",
          new SafePacketExtensionProvider(new SentCarbonProvider(new ForwardedProvider())));

      providerManager.addIQProvider("ping", "urn:xmpp:ping",
          new SafeIqProvider(new y1.c.a.y0.b.a()));

      // A single RosterItemParser is shared by the search and member parsers below, so any state
      // it keeps is seen by both.
      RosterItemParser rosterItemParser = new RosterItemParser();
      providerManager
          .addIQProvider("query", "extension:iq:search",
              new SafeIqProvider(new SearchResultParser(rosterItemParser)));

      providerManager
          .addIQProvider("query", "extension:iq:members",
              new SafeIqProvider(new
                  MemberResultParser(rosterItemParser)));

      providerManager
          .addIQProvider("query", "extension:iq:patient-details",
              new SafeIqProvider(new PatientDetailsIqParser()));

      providerManager
          .addIQProvider("query", "extension:iq:link-muc-patient",
              new SafeIqProvider(new PatientLinkIqParser()));

      providerManager
          .addExtensionProvider("acknowledgeable", "urn:xmpp:chat-markers:0",
              new SafePacketExtensionProvider(new AcknowledgeableProvider()));

      // The same namespace is used twice: "d" as a packet extension and "query" as an IQ. The keys
      // differ, and IQ and extension parsers are kept in separate tables, so neither replaces the
      // other.
      providerManager.addExtensionProvider("d", "urn:engage-delivery",
          new SafePacketExtensionProvider(new DeliveryParser()));
      providerManager.addIQProvider("query", "urn:engage-delivery",
          new SafeIqProvider(new DeliveryReceiptParser()));

      providerManager.addIQProvider("query", "vcra:xmpp:token-auth:0",
          new SafeIqProvider(new TokenAuthResultProvider()));

      providerManager.addExtensionProvider("policy-violation", "urn:ietf:params:xml:ns:xmpp-streams",
          new SafePacketExtensionProvider(new PolicyViolationErrorParser()));
      providerManager.addExtensionProvider("not-compatible", "urn:xmpp:errors",
          new SafePacketExtensionProvider(new NotCompatibleErrorParser()));

      providerManager
          .addIQProvider("si", "http://jabber.org/protocol/si",
              new SafeIqProvider(new org.jivesoftware.smackx.provider.StreamInitiationProvider()));
      providerManager
          .addIQProvider("query", "http://jabber.org/protocol/bytestreams",
              new SafeIqProvider(new org.jivesoftware.smackx.bytestreams.socks5.provider.BytestreamsProvider()));

      providerManager
          .addIQProvider("open", "http://jabber.org/protocol/ibb",
              new SafeIqProvider(new org.jivesoftware.smackx.bytestreams.ibb.provider.OpenIQProvider()));
      providerManager
          .addIQProvider("data", "http://jabber.org/protocol/ibb",
              new SafeIqProvider(new org.jivesoftware.smackx.bytestreams.ibb.provider.DataPacketProvider()));
      providerManager.addIQProvider("close", "http://jabber.org/protocol/ibb",
          new SafeIqProvider(new org.jivesoftware.smackx.bytestreams.ibb.provider.CloseIQProvider()));
      // DataPacketProvider is registered twice for the ibb "data" element, once as an IQ parser
      // and once as an extension parser, each with its own instance.
      providerManager
          .addExtensionProvider("data", "http://jabber.org/protocol/ibb",
              new SafePacketExtensionProvider(new org.jivesoftware.smackx.bytestreams.ibb.provider.DataPacketProvider()));

      providerManager.addIQProvider("services", "urn:xmpp:extdisco:2",
          new SafeIqProvider(new ServicesParser()));

      providerManager.addExtensionProvider("context", "vcra:xmpp:context:0",
          new SafePacketExtensionProvider(new ContextPacketParser()));

      providerManager.addIQProvider("reauthentication", "vcra:xmpp:re-auth:1",
          new SafeIqProvider(new ReauthenticationResponseIqProvider()));

      providerManager.addIQProvider("query", "syvario:iq:client-log",
          new SafeIqProvider(new ClientLogQueryProvider()));

      providerManager.addExtensionProvider("call-log", "syvario:call:log",
          new SafePacketExtensionProvider(new CallLogParser()));

      // Both external-call parsers share one namespace and are told apart only by element name,
      // call or voicemail.
      providerManager.addIQProvider("call", "syvario:iq:external-call:1.0",
          new SafeIqProvider(new CallIqProvider()));
      providerManager.addIQProvider("voicemail", "syvario:iq:external-call:1.0",
          new SafeIqProvider(new VoicemailIqProvider()));

      // The two call-forwarding parsers share the element name and differ only by namespace, one
      // for settings and one for options.
      providerManager.addIQProvider(
          "call-forwarding",
          "vcra:xmpp:call-forwarding:settings:0",
          new SafeIqProvider(new CallForwardingSettingsParser()));
      providerManager.addIQProvider(
          "call-forwarding",
          "vcra:xmpp:call-forwarding:options:0",
          new SafeIqProvider(new CallForwardingOptionsParser()));

      providerManager.addIQProvider(
          "event-templates",
          "vcra:xmpp:template:0",
          new SafeIqProvider(new EventTemplateParser())
      );

      // Version 2 of the template namespace goes to a different parser than version 0, so replies
      // of both versions can be parsed side by side.
      providerManager.addIQProvider(
          "event-templates",
          "vcra:xmpp:template:2",
          new SafeIqProvider(new BririNixParser())
      );
      providerManager
          .addIQProvider("query", "syvario:iq:assignable-search",
              new SafeIqProvider(new RosterSearchParser()));

      providerManager.addIQProvider("query", "syvario:iq:conv-search:1.0",
          new SafeIqProvider(new SearchResponseParser()));

      providerManager.addIQProvider("device-settings", "syvario:iq:device-settings:1.0",
          new SafeIqProvider(new DeviceSettingsParser()));
      // The service config (type settings, versions 1.0 and 1.1) and the units (type units) replies.
      providerManager.addIQProvider("query", "http://vendor.example/ns/1.0",
          new SafeIqProvider(settingsIqProvider()));

      providerManager.addIQProvider("data", "vcra:xmpp:3rdparty:0",
          new SafeIqProvider(new ThirdPartyDataProvider()));

      // The coverage element is registered three times under different keys, two IQ namespaces and
      // one extension namespace, each with its own parser.
      providerManager.addIQProvider("coverage", "syvario:iq:coverage:1.0",
          new SafeIqProvider(new CoverageIqProvider()));
      providerManager.addExtensionProvider("coverage", "vcra:coverage:1.0",
          new SafePacketExtensionProvider(new CoverageParser()));
      providerManager.addIQProvider("coverage", "syvario:iq:1on1coverage:1.0",
          new SafeIqProvider(new CoverageResponseParser()));

      providerManager.addIQProvider("query", "syvario:iq:manage-my-groups",
          new SafeIqProvider(new GroupsResponseParser()));
      providerManager.addIQProvider(
          "location",
          "syvario:iq:location:1.0",
          new SafeIqProvider(new UserLocationXmlParser()));
      // Register the avatar updater for matching stanzas on the connection
      connection.addPacketListener(
          new AvatarUpdater(appConfig, contentResolver, databaseHelper, picasso, tokenStore),
          new org.jivesoftware.smack.filter.PacketTypeFilter(org.jivesoftware.smackx.packet.VCard.class));

      // The configured t0 goes back to the caller. Nothing here closes it, so the caller owns it
      // from this point.
      return connection;
    } catch (NoSuchAlgorithmException | KeyManagementException e) {
      // Both checked exceptions come from the SSLContext lookup and init. They are rethrown
      // unchecked with the original as cause, so callers need no checked handling.
      throw new RuntimeException(e);
    }
  }
}
