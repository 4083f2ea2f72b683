// Stand-in for Glide's transition handed with a ready resource (none here).
package l9;

public interface b_2<R> {
}
