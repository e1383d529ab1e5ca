/*
 * Key selectors over GatewayRecord: each shared instance maps a record to one Comparable field,
 * HOST to its host, PORT to its port and TRANSPORT to its transport.
 */
package unnamed;

import app.call.incoming2.GatewayRecord;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EndpointPropertySelector extends Lambda<Comparable<?>> implements Function1<GatewayRecord, Comparable<?>> {
    public final int kind;
    /**
     * These three constants cover kinds 0 to 2, the only values invoke accepts; any other kind
     * throws a NullPointerException.
     */
    public static final EndpointPropertySelector HOST = new EndpointPropertySelector(0);
    public static final EndpointPropertySelector PORT = new EndpointPropertySelector(1);
    public static final EndpointPropertySelector TRANSPORT = new EndpointPropertySelector(2);

    @Override
    public final Comparable<?> invoke(GatewayRecord value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                GatewayRecord record = (GatewayRecord) value;
                // A null record is rejected here with an exception before any getter runs.
                Intrinsics.checkNotNullParameter(record, "it");
                return record.getTransport();
            }
            GatewayRecord record = (GatewayRecord) value;
            Intrinsics.checkNotNullParameter(record, "it");
            return record.getPort();
        }
        GatewayRecord record = (GatewayRecord) value;
        Intrinsics.checkNotNullParameter(record, "it");
        return record.getHost();
    }

    public EndpointPropertySelector(int kind) {
        super(1);
        this.kind = kind;
    }
}
