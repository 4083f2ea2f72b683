// Stand-in for androidx Lifecycle (a registry): its owner dispatches events to the observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    private final List<i_2> observers = new ArrayList<>();
    private final w1.d_2 owner;

    public g_2(w1.d_2 owner) {
        this.owner = owner;
    }

    public void a(i_2 observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void c(i_2 observer) {
        observers.remove(observer);
    }

    public void handleLifecycleEvent(a_2 event) {
        for (i_2 observer : new ArrayList<>(observers)) {
            observer.k(owner, event);
        }
    }

    public enum a_2 {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
    }
}
