// Stand-in for Matisse's Glide image engine: the plain picker lists names, so it loads nothing.
package gh;

public class a_2 {
}
