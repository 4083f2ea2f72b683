/*
 * Holds the two executors PushMessenger reads through PushSdk; flush runs its binder calls on the
 * primary one.
 */
package push;

import java.util.concurrent.Executor;

public class ExecutorConfig {
    public Executor primaryExecutor;
    public Executor secondaryExecutor;
}
