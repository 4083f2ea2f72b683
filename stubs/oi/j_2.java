// Stand-in for Flutter's MethodChannel: a named channel on a binary messenger.
package oi;

public class j_2 {
    private final BinaryMessenger messenger;
    private final String name;

    public j_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void e(MethodCallHandler handler) {
        messenger.setMethodHandler(name, handler);
    }

    public void c(String method, Object arguments) {
        messenger.send(name, method, arguments);
    }

    public interface MethodCallHandler {
        void onMethodCall(i_2 call, d_2 result);
    }

    /** The reply to one call from Dart. */
    public interface d_2 {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
