// Stand-in for the vivo push SDK's turn on/off listener: state 0 is success, any other value an error code.
package vivocallback;

public interface StateListener {

    void onStateChanged(int state);
}
