// Stand-in for Kotlin's one-argument function type under the name the code uses; it is kotlin-stdlib's Function1.
package functions;

import kotlin.jvm.functions.Function1;

public interface OneArgFunction<P, R> extends Function1<P, R> {
}
