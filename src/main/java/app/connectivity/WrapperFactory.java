package app.connectivity;

/**
 * Wraps a DnsRecordLookup in a new DnsSrvResolver on each get().
 */
public final class WrapperFactory implements n1.a.c {
    public final r1.a.a<DnsRecordLookup> sourceProvider;

    public WrapperFactory(r1.a.a<DnsRecordLookup> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        return new DnsSrvResolver(this.sourceProvider.get());
    }
}
