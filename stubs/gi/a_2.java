// Stand-in for Flutter's FlutterPlugin and its binding.
package gi;

import android.content.Context;

import oi.BinaryMessenger;

public interface a_2 {
    void onAttachedToEngine(b_2 binding);

    void onDetachedFromEngine(b_2 binding);

    /**
     * Flutter's binding also carries the engine and assets.
     */
    final class b_2 {
        public final Context applicationContext;
        public final BinaryMessenger binaryMessenger;

        public b_2(Context applicationContext, BinaryMessenger binaryMessenger) {
            this.applicationContext = applicationContext;
            this.binaryMessenger = binaryMessenger;
        }
    }
}
