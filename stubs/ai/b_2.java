// Stand-in for Flutter's ExclusiveAppComponent: a() detaches it from the engine, z() gives it.
package ai;

public interface b_2<T> {
    void a();

    T z();
}
