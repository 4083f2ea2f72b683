/*
 * Opens a one-shot latch when a task completes, so a waiting thread resumes.
 */
package push;

import java.util.concurrent.CountDownLatch;

public class LatchListener implements OnCompleteListener {
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onComplete(Task task) {
        this.latch.countDown();
    }
}
