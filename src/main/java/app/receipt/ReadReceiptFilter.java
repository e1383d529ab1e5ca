/*
 * Turns each item of the given Observable, one after another through concatMap, into a two-second
 * timer from ErrorToDelayFunction.
 */
package app.receipt;

import io.reactivex.rxjava3.functions.Function;
public final class ReadReceiptFilter implements Function {

    public static final ReadReceiptFilter INSTANCE = new ReadReceiptFilter();

    @Override
    public final Object apply(Object obj) {
        return ((io.reactivex.rxjava3.core.Observable) obj).concatMap(ErrorToDelayFunction.INSTANCE);
    }
}
