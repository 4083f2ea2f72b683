/*
 * Keeps one shared messenger whose queue and waiting lists are guarded by its own monitor.
 * sendRequest pairs each request with a TaskSource in the queue and binds on first use.
 * ServiceConnector then reports the connection, and onConnected flushes the queue. flush moves
 * each source into waiting and runs its binder call on the primary executor. answer completes a
 * source, and unbinds once nothing is queued or waiting. A connection failure instead fails every
 * queued and waiting task with PushException and drops the client, so the next request binds
 * again.
 */
package push;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends requests to the phone's Honor push service: binds on the first request, queues requests
 * until connected, and unbinds once no request waits for an answer.
 */
public final class PushMessenger {
    public static final PushMessenger instance = new PushMessenger();
    public static final String ACTION = "com.hihonor.push.action.BIND_PUSH_SERVICE";

    /**
     * ServiceConnector calls onConnected only after it has set the client's service.
     */
    public interface ResultCallback extends ConnectionListener.Listener {
        void onConnected();

        void onConnectionFailed(int code);
    }

    public PushConnectionClient client;
    /**
     * Each entry pairs a PushRequest at index 0 with its TaskSource at index 1; it holds requests
     * not yet handed to the service.
     */
    private final List<Object[]> queue = new ArrayList<>();
    /**
     * Sources whose binder call has been scheduled and whose answer hasn't arrived yet.
     */
    private final List<TaskSource> waiting = new ArrayList<>();

    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onConnected() {
            synchronized (PushMessenger.this) {
                // The client may already be dropped when this runs, and flushing then would
                // dereference a null client.
                if (client != null && client.service != null) {
                    flush();
                }
            }
        }

        @Override
        public void onConnectionFailed(int code) {
            List<TaskSource> failed;
            synchronized (PushMessenger.this) {
                // Both lists are copied under the lock, and the tasks are failed after leaving it,
                // so task handlers run without the monitor held.
                failed = new ArrayList<>(waiting);
                for (Object[] item : queue) {
                    failed.add((TaskSource) item[1]);
                }
                queue.clear();
                waiting.clear();
                // Dropping clears client, so the next sendRequest binds afresh instead of waiting
                // on a failed connection.
                drop();
            }
            for (TaskSource source : failed) {
                source.setException(new PushException(code, "push service connection failed: " + code));
            }
        }
    };

    /** Throws, queueing nothing, when the SDK is not initialised. */
    public synchronized Task sendRequest(PushRequest request) {
        Context context = PushSdk.instance.getContext();
        TaskSource source = new TaskSource();
        queue.add(new Object[] {request, source});
        // With no client it binds. While the client is still connecting, the request just waits in
        // the queue for onConnected. With a connected service, it is sent at once.
        if (client == null) {
            bind(context);
        } else if (client.service != null) {
            flush();
        }
        return source.task;
    }

    private void bind(Context context) {
        PushConnectionClient bound = new PushConnectionClient(callback);
        // Set before the availability check, so the failure path below still sees this client as
        // the current one.
        client = bound;
        AvailabilityResult found = Availability.queryAvailability(context);
        int ret = Availability.checkAvailability(context, found);
        if (ret == StatusCode.SUCCESS.code) {
            bound.connection = new ServiceConnector(new ClientWrapper(bound));
            Intent intent = new Intent(ACTION).setComponent(found.component);
            // If bindService returns false, no connection will come, and the status goes out as
            // ERROR_SERVICE_MISSING through the same path as a failed availability check.
            if (context.bindService(intent, bound.connection, Context.BIND_AUTO_CREATE)) {
                return;
            }
            ret = StatusCode.ERROR_SERVICE_MISSING.code;
        }
        bound.notifyFailed(ret);
    }

    private void drop() {
        if (client != null) {
            client.unbind();
            client = null;
        }
    }

    /** Hands every queued request to the primary executor, which makes the binder call. */
    private void flush() {
        // The service is captured once, so every request in this batch uses the same binder even
        // if client is dropped later.
        PushInvoke service = client.service;
        for (Object[] item : queue) {
            TaskSource source = (TaskSource) item[1];
            InvokeRequest request = new InvokeRequest((PushRequest) item[0]);
            // The source enters waiting before its call is scheduled, so an answer from another
            // thread can always find it there.
            waiting.add(source);
            PushSdk.instance.executors.primaryExecutor.execute(() -> {
                try {
                    // A fresh callback binder per request ties the service's one status to this
                    // source. Status 0 completes the task with a null result; any other status,
                    // say 5, fails it with PushException code 5.
                    service.invokePush(request, new InvokeCallback.Listener() {
                        @Override
                        public void onResult(int status) {
                            answer(source, status == StatusCode.SUCCESS.code ? null
                                    : new PushException(status, "push service answered " + status));
                        }
                    });
                } catch (RemoteException | RuntimeException e) {
                    answer(source, e);
                }
            });
        }
        // Every queued source is now in waiting, so the queue empties.
        queue.clear();
    }

    private void answer(TaskSource source, Exception failure) {
        synchronized (this) {
            // Only the first answer for a source counts; a source already failed by
            // onConnectionFailed is ignored here.
            if (!waiting.remove(source)) {
                return;
            }
            // The connection is released only once nothing is queued or pending: two requests sent
            // together unbind after the second answer.
            if (waiting.isEmpty() && queue.isEmpty()) {
                drop();
            }
        }
        // The task is completed outside the lock, so its handlers don't run while holding it.
        if (failure == null) {
            source.setResult(null);
        } else {
            source.setException(failure);
        }
    }
}
