// Stand-in for Flutter's binary messenger: carries method calls between Java channels and Dart.
package oi;

public interface BinaryMessenger {
    /** Sets the Java handler of a channel, or removes it with null. */
    void setMethodHandler(String channel, j_2.MethodCallHandler handler);

    /** Sends a method call from Java to Dart. */
    void send(String channel, String method, Object arguments);
}
