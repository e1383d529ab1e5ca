package b.f.a;

/** Stand-in: Function of the unidentified Optional library (R8 name b.f.a.d). */
public interface d<T, R> {
    R apply(T t);
}
