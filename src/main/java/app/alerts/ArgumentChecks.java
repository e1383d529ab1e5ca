package app.alerts;

public final class ArgumentChecks  {

	/**
	 * Returns the argument unchanged; index appears only in the exception message.
	 */
	public static <T> T requireNonNull(final T object, final int index) {
		if (object != null) {
			return object;
		}
		throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
	}
}
