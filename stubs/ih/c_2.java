// Stand-in for Matisse's IncapableCause: why an item can't be picked; mode 1 shows a dialog, else a toast.
package ih;

public class c_2 {
    public final int mode;
    public final String message;

    public c_2(int mode, String message) {
        this.mode = mode;
        this.message = message;
    }
}
