/*
 * Rx consumer that wraps delivery details in a response tagged with the originating request's id.
 * It sends that response back to the client over the client's messenger.
 */
package app.delivery;

import android.os.Message;
import android.os.RemoteException;

import app.call.MessengerHolder;
import app.receipts.model.request.GetDeliveryDetailsForRequest;
import app.receipts.model.request.GetDeliveryDetailsForResponse;

import com.syvario.uc.R;

import io.reactivex.rxjava3.functions.Consumer;
public final class DeliveryDetailsConsumer implements Consumer {

    // Service client to notify.
    public final MessengerHolder client;

    // Request the delivery details belong to.
    public final GetDeliveryDetailsForRequest provider;

    public DeliveryDetailsConsumer(MessengerHolder client,
                                   GetDeliveryDetailsForRequest provider) {
        this.client = client;
        this.provider = provider;
    }

    /**
     * Sends the delivery details to the client.
     *
     * @param o Delivery details results.
     */
    @Override
    public void accept(Object o) {
        // Any other emitted type throws ClassCastException here.
        DeliveryDetails details = (DeliveryDetails) o;
        GetDeliveryDetailsForResponse response =
                new GetDeliveryDetailsForResponse(provider.id, details);
        try {
            Message message = Message.obtain();
            // The what code lets the client tell this reply apart from other messages, and the
            // response travels under the data key.
            message.what = R.id.read_receipt_details_get_delivery_details_for;
            message.getData().putParcelable("data", response);
            // The class loader lets the bundle resolve the response class when it is unparcelled.
            message.getData().setClassLoader(client.getClass().getClassLoader());
            client.messenger.send(message);
        } catch (RemoteException e) {
            // A failed send, such as to a client process that has died, is rethrown unchecked
            // because this override declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
