/*
 * Serves delivery-detail requests that arrive as Android Messages. handleMessage pulls a
 * parcelable request from the data bundle. For the get-delivery-details type it runs a receipts
 * query on the target's session connection, maps the result to delivery details, and passes it to
 * a DeliveryDetailsConsumer together with the reply Messenger. Failures are logged.
 */
package app.handlers;

import android.os.Bundle;
import android.os.Message;

import app.call.MessengerHolder;
import app.delivery.DeliveryContextWrapper;
import app.delivery.DeliveryDetailsConsumer;
import app.delivery.DeliveryDetailsMapper;
import app.delivery.DeliveryQueryCallable;
import app.delivery.DeliverySession;
import app.delivery.query.DeliveryReceiptsResult;
import app.log.ErrorLogConsumer;
import app.log.Logger2;
import app.receipts.model.request.GetDeliveryDetailsForRequest;

import com.syvario.uc.R;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class DeliveryDetailsMessageHandler implements MessageHandler {
    /**
     * Cast to DeliveryContextWrapper on every request; a target of another type fails with
     * ClassCastException.
     */
    public final HandlerMarker target;

    public DeliveryDetailsMessageHandler(HandlerMarker target) {
        this.target = target;
    }

    @Override
    public void handleMessage(Message message) {
        Bundle bundle = message.getData();
        // Without this class loader the bundle cannot instantiate the app's Parcelable request
        // classes when it unparcels them.
        bundle.setClassLoader(DeliveryDetailsMessageHandler.class.getClassLoader());

        ParcelableMessage request = bundle.getParcelable("data");
        // A message without a data entry is dropped and gets no reply.
        if (request != null) {
            MessengerHolder messengerHolder = new MessengerHolder(message.replyTo);
            DeliveryContextWrapper wrapper = (DeliveryContextWrapper) target;
            Objects.requireNonNull(wrapper);
            // Request types other than get-delivery-details are ignored.
            if (request.getMessageType() == R.id.read_receipt_details_get_delivery_details_for) {
                GetDeliveryDetailsForRequest detailsRequest = (GetDeliveryDetailsForRequest) request;
                DeliverySession session = wrapper.context;
                UUID messageId = detailsRequest.uuid;
                // Waits up to 10 seconds for the receipts and maps them to delivery details
                io.reactivex.rxjava3.core.Single details = session.connection.G(new DeliveryQueryCallable(session, messageId),
                        DeliveryReceiptsResult.class, 10, TimeUnit.SECONDS)
                        .map(DeliveryDetailsMapper.instance);
                DeliveryDetailsConsumer consumer = new DeliveryDetailsConsumer(messengerHolder, detailsRequest);
                Logger2 logger = Logger2.getInstance();
                // Errors from the query or the mapping are logged under the DeliveryDetailsHandler
                // tag.
                details.subscribe(consumer, new ErrorLogConsumer<>(logger, "DeliveryDetailsHandler",
                        "Error while handling GetDeliveryDetailsFor request"));
            }
        }
    }
}
