// Stand-in for the Douyin open SDK's config (the app's client key).
package y9;

public final class a_2 {
    public final String a;

    public a_2(String clientKey) {
        a = clientKey;
    }
}
