/*
 * Contract for splitting a string into a list and joining a list back into one string.
 */
package app.pigeon;

import java.util.List;

public interface StringListCodec {
    List<String> splitString(String usedKeys);

    String joinStrings(List<String> usedKeys);
}
