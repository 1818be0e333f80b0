package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for LifecycleRegistry: addObserver adds an observer (one added while started gets
 * ON_START at once), handleLifecycleEvent moves the state and tells every observer.
 */
public final class LifecycleRegistry extends Lifecycle {
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;
    private final LifecycleOwner owner;
    private final CopyOnWriteArrayList<LifecycleEventObserver> observers = new CopyOnWriteArrayList<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return state;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        LifecycleEventObserver eventObserver = (LifecycleEventObserver) observer;
        observers.add(eventObserver);
        // Only ON_START is replayed here. Androidx replays every event from ON_CREATE up to the
        // current state, ON_RESUME included.
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            eventObserver.onStateChanged(owner, Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event.getTargetState();
        for (LifecycleEventObserver observer : observers) {
            observer.onStateChanged(owner, event);
        }
    }
}
