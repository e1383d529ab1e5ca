/*
 * Stateless Rx predicate, shared through INSTANCE, that passes a string only when
 * ViewUtils.isBlank rejects it.
 */
package app.connection;

import app.util2.ViewUtils;

public final class NotBlankPredicate implements io.reactivex.rxjava3.functions.Predicate {
	public static final NotBlankPredicate INSTANCE = new NotBlankPredicate();

	@Override
	public final boolean test(Object text) {
		return ! ViewUtils.isBlank((String) text);
	}
}
