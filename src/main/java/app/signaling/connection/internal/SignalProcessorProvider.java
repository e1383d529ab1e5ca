/*
 * Builds a ByteSignalingConnection from a logger, feature flags, a signaling transport, a signal
 * reader and a signal writer. A new connection is created on every get() call, and this factory
 * registers no listener on it.
 */
package app.signaling.connection.internal;

import app.device.FeatureFlags;
import app.log.Logger2;

import com.syvario.uc.core.signaling.signals.SignalReader;
import com.syvario.uc.core.signaling.signals.SignalWriter;

public final class SignalProcessorProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<Logger2> logger;
    public final javax.inject.Provider<FeatureFlags> configProvider;
    public final javax.inject.Provider<SignalingTransport> handlerProvider;
    public final javax.inject.Provider<SignalReader> readerProvider;
    public final javax.inject.Provider<SignalWriter> writerProvider;

    public SignalProcessorProvider(javax.inject.Provider<Logger2> logger, javax.inject.Provider<FeatureFlags> configProvider, javax.inject.Provider<SignalingTransport> handlerProvider, javax.inject.Provider<SignalReader> readerProvider, javax.inject.Provider<SignalWriter> writerProvider) {
        this.logger = logger;
        this.configProvider = configProvider;
        this.handlerProvider = handlerProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
    }

    @Override
    public Object get() {
        // Arguments follow ByteSignalingConnection's constructor order, and each provider is read
        // exactly once per call. The providers' own scoping therefore decides whether the
        // transport, reader and writer are shared between connections.
        ByteSignalingConnection signalingConnection = new ByteSignalingConnection(logger.get(), configProvider.get(), handlerProvider.get(), readerProvider.get(), writerProvider.get());
        return signalingConnection;
    }
}
