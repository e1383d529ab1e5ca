/*
 * Converts a database acknowledgement entity into the repository Acknowledgement model by copying
 * its message and acknowledged flag; FindAckTask maps its query result through the shared
 * INSTANCE.
 */
package app.ack.db;

import app.message.repository.acknowledgement.Acknowledgement;
import io.reactivex.rxjava3.functions.Function;
public final class AckToModelMapper implements Function {

    public static final AckToModelMapper INSTANCE;

    static {
        INSTANCE = new AckToModelMapper();
    }

    @Override
    public final Object apply(Object obj) {
        app.acknowledgement.Acknowledgement entity = (app.acknowledgement.Acknowledgement) obj;
        return new Acknowledgement(entity.getMessage(), entity.isAcknowledged());
    }
}
