package b.f.a;

/** Stand-in: Consumer of the unidentified Optional library (R8 name b.f.a.a). */
public interface a<T> {
    void accept(T t);
}
