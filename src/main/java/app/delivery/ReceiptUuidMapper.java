package app.delivery;

import app.receipts.model.request.GetDeliveryDetailsForResponse;

import io.reactivex.rxjava3.functions.Function;
/**
 * Unwraps the details from a response, leaving the uuid behind.
 */
public final class ReceiptUuidMapper implements Function {

    public static final ReceiptUuidMapper instance = new ReceiptUuidMapper();

    /**
     * Maps get delivery details response to delivery details.
     *
     * @param o Get delivery details response.
     * @return delivery details of the response.
     */
    @Override
    public Object apply(Object o) {
        return ((GetDeliveryDetailsForResponse) o).details;
    }
}
