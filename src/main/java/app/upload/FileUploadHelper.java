/*
 * Runs OSS uploads on one background thread, so they run one at a time in the order they were
 * asked for. init stores the activity and the STS credentials. upload copies them under the same
 * lock before queueing, so a later init only affects later uploads. Each task builds its own
 * client, puts the file, derives a plain object URL, posts one of the callbacks to the activity's
 * UI thread, and shuts the client down.
 */
package app.upload;

import android.app.Activity;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.ServiceException;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Uploads files to the OSS object store with STS credentials. init sets the store for the
 * following uploads; each upload runs on a worker thread and reports on the main thread.
 */
public class FileUploadHelper {
    public static final FileUploadHelper instance = new FileUploadHelper();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Activity activity;
    private String endpoint;
    private String accessKey;
    private String secretKey;
    private String securityToken;

    public synchronized void init(Activity activity, String endpoint, String accessKey, String secretKey, String securityToken) {
        this.activity = activity;
        this.endpoint = endpoint;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.securityToken = securityToken;
    }

    /** onSuccess gets the object's URL, onError the failure's message. */
    public synchronized void upload(String bucket, String objectKey, String localPath,
                                    Function1<String, Unit> onSuccess, Function1<String, Unit> onError) {
        Activity host = activity;
        // Local copies taken under the lock, so the queued task is unaffected if init changes the
        // fields meanwhile.
        String end = endpoint, ak = accessKey, sk = secretKey, token = securityToken;
        worker.execute(() -> {
            OSS client = null;
            try {
                client = new OSSClientBuilder().build(end, ak, sk, token);
                client.putObject(bucket, objectKey, new File(localPath));
                // The object's address as the client resolves it, without the signature query.
                String url = client.generatePresignedUrl(bucket, objectKey, new Date(System.currentTimeMillis() + 60000)).toString();
                // host/key?Expires=1&Signature=x becomes host/key; when there is no query, element
                // 0 is the whole string.
                String objectUrl = url.split("\\?")[0];
                host.runOnUiThread(() -> onSuccess.invoke(objectUrl));
            } catch (Throwable e) { // every failure is answered
                String msg = e instanceof ServiceException ? ((ServiceException) e).getErrorMessage() : e.getMessage();
                // Falls back to toString, which includes the exception's class name, so onError
                // never receives null.
                String reported = msg != null ? msg : e.toString();
                host.runOnUiThread(() -> onError.invoke(reported));
            } finally {
                if (client != null) {
                    // Runs after either callback has been posted, and only when the builder
                    // returned a client.
                    client.shutdown();
                }
            }
        });
    }
}
