package b.f.a;

/** Stand-in: Supplier of the unidentified Optional library (R8 name b.f.a.c). */
public interface c<T> {
    T a();
}
