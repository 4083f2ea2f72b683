// Stand-in for Glide's disk-cache strategy; e is the one the code picks.
package t8;

public final class j_2 {
    public static final j_2 e = new j_2();
}
