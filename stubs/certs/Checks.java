// Stand-in for the platform services library's argument checks.
package certs;

public final class Checks {
    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
