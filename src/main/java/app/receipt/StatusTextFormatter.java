/*
 * Contract for turning a ReadReceiptState into display text, implemented here by
 * SentStatusFormatter and StatusTextResolver.
 */
package app.receipt;

public interface StatusTextFormatter {
    public String format(final ReadReceiptState state);
}
