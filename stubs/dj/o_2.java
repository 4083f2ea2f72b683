// Stand-in for kotlin.Unit under the letter name the code uses: a return type only.
package dj;

public final class o_2 {
}
