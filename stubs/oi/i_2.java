// Stand-in for Flutter's MethodCall: a = method name, b = arguments.
package oi;

import java.util.Map;

import org.json.JSONObject;

public final class i_2 {
    public final String a;
    public final Object b;

    public i_2(String method, Object arguments) {
        a = method;
        b = arguments;
    }

    /** One argument by key, from a map or JSON object; null without arguments. */
    @SuppressWarnings("unchecked")
    public <T> T a(String key) {
        if (b == null) {
            return null;
        } else if (b instanceof Map) {
            return (T) ((Map<?, ?>) b).get(key);
        } else if (b instanceof JSONObject) {
            return (T) ((JSONObject) b).opt(key);
        }
        throw new ClassCastException();
    }

    @Override
    public String toString() {
        return a + " " + b;
    }
}
