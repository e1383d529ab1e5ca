package b.f.a;

import java.util.NoSuchElementException;

/**
 * Stand-in for the Optional class of an unidentified Optional library that the app was built
 * with (R8 name b.f.a.e). Behaves as java.util.Optional: e(T) is ofNullable, b()/get() get,
 * c()/isPresent() isPresent, d(Function) map, f(T) orElse, a(Consumer) ifPresent.
 */
public abstract class e<T> {
    /** The empty instance. */
    @SuppressWarnings("rawtypes")
    public static final b_2 b_4 = new b_2();
    /** The empty instance, under its other written name. */
    @SuppressWarnings("rawtypes")
    public static final b_2 b = b_4;

    e() {
    }

    /** ofNullable */
    @SuppressWarnings("unchecked")
    public static <T> e<T> e(T value) {
        return value == null ? (e<T>) b_4 : new Present<>(value);
    }

    public static <T> e<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        return new Present<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> e<T> empty() {
        return (e<T>) b_4;
    }

    /** get */
    public abstract T b();

    /** isPresent */
    public abstract boolean c();

    /** map */
    public final <R> e<R> d(d<? super T, ? extends R> mapper) {
        return c() ? e(mapper.apply(b())) : empty();
    }

    /** orElse */
    public final T f(T other) {
        return c() ? b() : other;
    }

    /** ifPresent */
    public final void a(a<? super T> consumer) {
        if (c()) {
            consumer.accept(b());
        }
    }

    public final T get() {
        return b();
    }

    public final boolean isPresent() {
        return c();
    }

    private static final class Present<T> extends e<T> {
        private final T value;

        Present(T value) {
            this.value = value;
        }

        @Override
        public T b() {
            return value;
        }

        @Override
        public boolean c() {
            return true;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Present && value.equals(((Present<?>) o).value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "Optional[" + value + "]";
        }
    }

    static <T> T absent() {
        throw new NoSuchElementException("No value present");
    }
}
