// Stand-in for Kotlin's DefaultConstructorMarker under the name the code uses: a marker type only.
package references;

public final class ConstructorMarker {
}
