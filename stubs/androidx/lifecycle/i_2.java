// Stand-in for androidx LifecycleEventObserver.
package androidx.lifecycle;

public interface i_2 {
    void k(w1.d_2 owner, g_2.a_2 event);
}
