// Stand-in for kotlin.Unit under the name the code uses: the one value of a function that returns nothing.
package results;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
