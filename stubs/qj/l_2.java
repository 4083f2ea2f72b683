// Stand-in for Kotlin's one-argument function type; it is kotlin-stdlib's Function1.
package qj;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {
}
