// Stand-in for the HTTP library's header list under the letter name the code uses: name/value pairs in arrival order.
package lk;

import java.util.ArrayList;
import java.util.List;

public final class u_2 {
    private final List<String> namesAndValues;

    u_2(List<String> namesAndValues) {
        this.namesAndValues = new ArrayList<>(namesAndValues);
    }

    /** The last value under name (any case), or null. */
    public String get(String name) {
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                return namesAndValues.get(i + 1);
            }
        }
        return null;
    }

    public int size() {
        return namesAndValues.size() / 2;
    }

    public static final class a_2 {
        private final List<String> namesAndValues = new ArrayList<>();

        /** Adds a "name: value" line; a line without a colon is a value with an empty name. */
        public a_2 b(String line) {
            int colon = line.indexOf(':');
            namesAndValues.add(colon < 0 ? "" : line.substring(0, colon).trim());
            namesAndValues.add(line.substring(colon + 1).trim());
            return this;
        }

        public u_2 e() {
            return new u_2(namesAndValues);
        }
    }
}
