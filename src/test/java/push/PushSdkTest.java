/*
 * Exercises the push SDK against PushHostService running in the same Robolectric process. setUp
 * routes binds to its component onto the service's binder, and init() puts a fresh SdkState with a
 * chosen context on the PushSdk singleton. tearDown clears that state and the service's received
 * list, which are static and would otherwise leak between tests. Calls that wait on the service
 * run through offMain(), because work posted to the main looper must run while the caller blocks.
 */
package push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import honorhost.PushHostService;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeoutException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentName host = new ComponentName(app, PushHostService.class);

    @Before
    public void setUp() {
        // bindService calls for host are answered with this binder, so requests reach the service
        // object created here.
        shadowOf(app).setComponentNameAndServiceForBindService(host,
                Robolectric.setupService(PushHostService.class).onBind(null));
    }

    @After
    public void tearDown() {
        PushSdk.instance.state = null;
        PushHostService.received.clear();
    }

    private void init(Context context) {
        PushSdk.instance.state = new SdkState();
        PushSdk.instance.state.context = context;
    }

    /** Runs the call on a worker thread while this (main) thread runs the main looper. */
    private static Object offMain(Callable<Object> call) throws Exception {
        FutureTask<Object> future = new FutureTask<>(call);
        new Thread(future).start();
        // Idles the main looper every 5 ms until the worker finishes. Without this, work posted to
        // the main thread, such as connection callbacks, would never run while the worker waits.
        while (!future.isDone()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // get() rethrows a failure of the call wrapped in ExecutionException, which the tests
        // below unwrap.
        return future.get();
    }

    @Test
    public void turnOffPushGoesThroughTheService() throws Exception {
        // Before init() there is no state, and sendRequest throws at once rather than returning a
        // failed task.
        assertThrows(RuntimeException.class, () -> PushMessenger.instance.sendRequest(new PushMessage("early", null)));
        init(app);
        // Returns null on success. The service then holds exactly one request bundle, which names
        // the action and carries the app's package in its header.
        assertNull(offMain(new TurnOffPushTask(PushSdk.instance)));
        assertEquals(1, PushHostService.received.size());
        assertEquals("up_msg_turn_off_push", PushHostService.received.get(0).getString("name"));
        assertEquals(app.getPackageName(),
                PushHostService.received.get(0).getBundle("header").getString("package_name"));
    }

    @Test
    public void turnOffPushErrors() throws Exception {
        try {
            // With no state, the call throws at once with the not-initialized message, even on the
            // main thread.
            new TurnOffPushTask(PushSdk.instance).call();
            fail();
        } catch (RuntimeException e) {
            assertEquals(StatusCode.ERROR_NOT_INITIALIZED.getMessage(), e.getMessage());
        }
        // Only the package name differs from the first test. That alone makes the request fail
        // with PushException code 1, wrapped twice: once by the task's own ExecutionException and
        // once by future.get().
        init(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.absent";
            }
        });
        try {
            offMain(new TurnOffPushTask(PushSdk.instance));
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof ExecutionException);
            assertEquals(1, ((PushException) e.getCause().getCause()).code);
        }
    }

    @Test
    public void awaitRules() throws Exception {
        TaskSource never = new TaskSource();
        // Robolectric runs test methods on the main looper thread, where await refuses to block
        // and throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> PushSdk.await(PushSdk.instance, never.task));
        TaskSource done = new TaskSource();
        // The result is set from a third thread, so await must wake on a completion that arrives
        // from elsewhere.
        new Thread(() -> done.setResult("ok")).start();
        assertEquals("ok", offMain(() -> PushSdk.await(PushSdk.instance, done.task)));
        TaskSource failed = new TaskSource();
        Exception cause = new IllegalStateException("no");
        failed.setException(cause);
        ExecutionException e = assertThrows(ExecutionException.class,
                () -> offMain(() -> PushSdk.await(PushSdk.instance, failed.task)));
        // The failure arrives wrapped twice, by await's ExecutionException and by future.get().
        // The innermost cause is the very exception instance that was set.
        assertSame(cause, e.getCause().getCause());
        e = assertThrows(ExecutionException.class,
                () -> offMain(() -> PushSdk.await(PushSdk.instance, never.task)));
        // A task that never completes makes await give up with TimeoutException instead of
        // blocking forever.
        assertTrue(e.getCause() instanceof TimeoutException);
    }

    @Test
    public void isAvailableFindsTheService() {
        assertTrue(PushSdk.instance.isAvailable(app));
        // isAvailable follows whether the package manager still resolves the service component.
        shadowOf(app.getPackageManager()).removeService(host);
        assertFalse(PushSdk.instance.isAvailable(app));
    }

    @Test
    public void binderDeathFailsTheRequestAndUnbindIsSafeTwice() {
        init(app);
        Task task = PushMessenger.instance.sendRequest(new PushMessage("up_msg_turn_off_push", null));
        PushConnectionClient client = PushMessenger.instance.client;
        // Simulating the service's death fails the pending task with code 8002002, sets the client
        // state to 1 and drops the connection.
        client.binderDied();
        assertEquals(8002002, ((PushException) task.exception).code);
        assertEquals(1, client.state.get());
        assertNull(client.connection);
        // A second unbind after the death must not throw. Idling the looper afterwards shows the
        // request was never delivered.
        client.unbind();
        client.unbind();
        ShadowLooper.idleMainLooper();
        assertTrue(PushHostService.received.isEmpty());
    }

    @Test
    public void taskRunnerSetsResultOrException() {
        TaskSource ok = new TaskSource();
        new TaskRunner(ok, () -> "r").run();
        assertTrue(ok.task.isSuccessful());
        assertEquals("r", ok.task.getResult());
        TaskSource bad = new TaskSource();
        Exception cause = new Exception("x");
        // The exception thrown by the callable is stored as it is, not wrapped.
        new TaskRunner(bad, () -> { throw cause; }).run();
        assertFalse(bad.task.isSuccessful());
        assertSame(cause, bad.task.exception);
    }

    @Test
    public void listenersRunOnTheirExecutorAndSkipNull() {
        List<Runnable> queued = new ArrayList<>();
        List<Task> heard = new ArrayList<>();
        TaskSource source = new TaskSource();
        source.task.addListener(new ExecutorListener<>(queued::add, heard::add));
        source.task.addListener(new ExecutorListener<>(queued::add, null));
        source.task.addListener(new ForwardingListener<>(null));
        // Completion with a null result still notifies listeners. ExecutorListener only queues its
        // work, so nothing is heard until the queued runnables run, and the null listeners are
        // skipped without throwing.
        source.setResult(null);
        assertTrue(heard.isEmpty());
        queued.forEach(Runnable::run);
        assertEquals(List.of(source.task), heard);
    }

    @Test
    public void prefsStoreMovesOnceThenWrites() {
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("a", "1").commit();
        // The first PrefsStore moves the existing "push" file, so "a" is visible through the
        // store.
        PrefsStore store = new PrefsStore(app, "push");
        assertEquals("1", store.prefs.getString("a", null));
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("b", "2").commit();
        // A second store does not move again, so "b", written to the old file after the move,
        // never shows up.
        store = new PrefsStore(app, "push");
        assertFalse(store.prefs.contains("b"));
        assertTrue(store.putString("c", "3"));
        assertTrue(store.removeKey("a"));
        // Writes and removals land in the device-protected "push" file.
        SharedPreferences de = app.createDeviceProtectedStorageContext().getSharedPreferences("push", 0);
        assertEquals("3", de.getString("c", null));
        assertFalse(de.contains("a"));
    }
}
