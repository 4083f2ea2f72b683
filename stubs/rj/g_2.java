// Stand-in for Kotlin's DefaultConstructorMarker: a marker type only.
package rj;

public final class g_2 {
}
