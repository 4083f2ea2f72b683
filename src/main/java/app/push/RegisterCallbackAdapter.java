/*
 * Kotlin function reference to OppoPushProvider.pushCallback, letting OppoPushCallback deliver a
 * registration ID as a plain Function1 call.
 */
package app.push;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RegisterCallbackAdapter extends FunctionReferenceImpl implements Function1 {
    public RegisterCallbackAdapter(Object provider) {
        super(1, provider, OppoPushProvider.class, "pushCallback", "pushCallback(Ljava/lang/String;)V", 0);
    }

    public final void invokeRegisterId(String registerId) {
        // receiver is the provider passed to the constructor; it must be an OppoPushProvider or
        // this cast fails.
        OppoPushProvider.forwardRegisterId((OppoPushProvider) this.receiver, registerId);
    }

    @Override
    public Object invoke(Object value) {
        // Non-String values fail the cast; Unit.INSTANCE stands for the absent return value.
        invokeRegisterId((String) value);
        return Unit.INSTANCE;
    }
}
