package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for LifecycleRegistry: c is the current state, a(observer) adds an observer (one added
 * while started gets ON_START at once), d(event) moves the state and tells every observer.
 */
public final class t_2 {
    public m_2 c = m_2.INITIALIZED;
    private final r_2 owner;
    private final CopyOnWriteArrayList<p_2> observers = new CopyOnWriteArrayList<>();

    public t_2(r_2 owner) {
        this.owner = owner;
    }

    public final void a(p_2 observer) {
        observers.add(observer);
        if (c.compareTo(m_2.STARTED) >= 0) {
            observer.b(owner, Lifecycle.Event.ON_START);
        }
    }

    public final void b(p_2 observer) {
        observers.remove(observer);
    }

    public final void d(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                c = m_2.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                c = m_2.STARTED;
                break;
            case ON_RESUME:
                c = m_2.RESUMED;
                break;
            case ON_DESTROY:
                c = m_2.DESTROYED;
                break;
            default:
                break;
        }
        for (p_2 observer : observers) {
            observer.b(owner, event);
        }
    }
}
