// Stand-in for the vivo push SDK's checked exception, thrown by an initialize it cannot do.
package pushcore;

public class PushSdkException extends Exception {
    public PushSdkException(String message) {
        super(message);
    }
}
