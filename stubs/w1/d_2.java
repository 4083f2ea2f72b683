// Stand-in for androidx LifecycleOwner.
package w1;

public interface d_2 {
    androidx.lifecycle.g_2 getLifecycle();
}
