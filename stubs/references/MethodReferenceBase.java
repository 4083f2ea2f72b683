// Stand-in for Kotlin's bound function reference base under the name the code uses; it is kotlin-stdlib's FunctionReferenceImpl, which keeps the bound receiver in the field receiver.
package references;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class MethodReferenceBase extends FunctionReferenceImpl {
    public MethodReferenceBase(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
