/*
 * Bundles seven read-only collaborators: the signaling IQ router and the log upload, settings
 * push, token, call forwarding, third-party request and user location services. It has no behavior
 * of its own.
 */
package app.call

import app.auth.token.TokenListenerFactory
import app.callforwarding.CallForwardingFeature
import app.discovery.signaling.SignalingIqRouter
import app.factory.model.UserLocationService
import app.log.LogUploadFeature
import app.settings2.SettingsPushRegistrar
import app.thirdparty2.ThirdPartyRequestHandler

/**
 * Several property names end in ListenerFactory but hold feature and service types. Go by the
 * declared types to see what each one offers.
 */
class ListenerFactories(
    val externalServiceManager: SignalingIqRouter,
    val clientLogRequestListenerFactory: LogUploadFeature,
    val settingsListenerFactory: SettingsPushRegistrar,
    val tokenListenerFactory: TokenListenerFactory,
    val callForwardingListenerFactory: CallForwardingFeature,
    val thirdPartyMappingListenerFactory: ThirdPartyRequestHandler,
    val userLocationListenerFactory: UserLocationService
)
