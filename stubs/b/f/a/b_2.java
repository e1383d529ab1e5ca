package b.f.a;

/** Stand-in: the empty Optional of the unidentified Optional library (R8 name b.f.a.b). */
public final class b_2<T> extends e<T> {
    @Override
    public T b() {
        return absent();
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public String toString() {
        return "Optional.empty";
    }
}
