package app.discovery.signaling;

/**
 * Creates a new SignalingIqRouter around the holder it is given.
 */
public final class TransportProvider implements n1.a.c {
   public final r1.a.a<TransportHolder> holderProvider;

   public TransportProvider(r1.a.a<TransportHolder> holderProvider) {
      this.holderProvider = holderProvider;
   }

   @Override
   public Object get() {
      return new SignalingIqRouter(this.holderProvider.get());
   }
}
