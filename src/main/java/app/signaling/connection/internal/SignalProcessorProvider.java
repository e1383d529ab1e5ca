package app.signaling.connection.internal;

import app.device.FeatureFlags;
import app.log.Logger2;

import com.syvario.uc.core.signaling.signals.SignalReader;
import com.syvario.uc.core.signaling.signals.SignalWriter;

public final class SignalProcessorProvider implements n1.a.c {
    public final r1.a.a<Logger2> logger;
    public final r1.a.a<FeatureFlags> configProvider;
    public final r1.a.a<SignalingTransport> handlerProvider;
    public final r1.a.a<SignalReader> readerProvider;
    public final r1.a.a<SignalWriter> writerProvider;

    public SignalProcessorProvider(r1.a.a<Logger2> logger, r1.a.a<FeatureFlags> configProvider, r1.a.a<SignalingTransport> handlerProvider, r1.a.a<SignalReader> readerProvider, r1.a.a<SignalWriter> writerProvider) {
        this.logger = logger;
        this.configProvider = configProvider;
        this.handlerProvider = handlerProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
    }

    @Override
    public Object get() {
        ByteSignalingConnection signalingConnection = new ByteSignalingConnection(logger.get(), configProvider.get(), handlerProvider.get(), readerProvider.get(), writerProvider.get());
        return signalingConnection;
    }
}
