package app.alert2;

/**
 * Holds a single queue of Runnables; it is created once per MainThreadQueue instance.
 */
public class MainThreadQueue {
    public final q1.a.h.n.b_2<Runnable> queue = new q1.a.h.n.b_2<>();
}
