// Stand-in for Kotlin's CollectionsKt: listOf(one item).
package ej;

import java.util.Collections;
import java.util.List;

public final class m_2 {
    public static <T> List<T> d(T element) {
        return Collections.singletonList(element);
    }
}
