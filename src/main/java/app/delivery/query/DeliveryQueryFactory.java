package app.delivery.query;

import javax.inject.Provider;
public class DeliveryQueryFactory {

    /**
     * Rejects a null provider at construction; the jid itself is checked later, per query.
     */
    public DeliveryQueryFactory(Provider<String> jidProvider) {
        checkNotNull(jidProvider, 1);
        this.jidProvider = jidProvider;
    }

    // Session jid provider, provides the from value of the query.
    public final Provider<String> jidProvider;


    /**
     * Checks that a factory argument is not null.
     *
     * @param o argument
     * @param i argument index
     * @return the argument
     */
    public static <T> T checkNotNull(T o, int i) {
        // The index in the message tells which argument was null: 1 for from, 2 for uuid.
        if (o == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + i);
        }
        return o;
    }
}
