/*
 * Turns each item of the given Observable, one after another through concatMap, into a two-second
 * timer from DelayFunction, ignoring the item's value.
 */
package app.receipt;

import io.reactivex.rxjava3.functions.Function;
public final class ReceiptStatusMapper implements Function {

    public static final ReceiptStatusMapper INSTANCE = new ReceiptStatusMapper();

    @Override
    public final Object apply(Object obj) {
        return ((io.reactivex.rxjava3.core.Observable) obj).concatMap(DelayFunction.INSTANCE);
    }
}
