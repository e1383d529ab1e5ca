package app.delivery;

import app.receipts.model.request.GetDeliveryDetailsForResponse;

import q1.a.h.e.n;

/**
 * Unwraps the details from a response, leaving the uuid behind.
 */
public final class ReceiptUuidMapper implements n {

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
