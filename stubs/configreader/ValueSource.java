// Stand-in for the config reader library's value source: a value for a key, or the default.
package configreader;

public interface ValueSource {
    String get(String key, String defaultValue);
}
