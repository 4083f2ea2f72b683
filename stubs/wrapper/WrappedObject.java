// Stand-in for the platform services library's object wrapper interface.
package wrapper;

public interface WrappedObject {
}
