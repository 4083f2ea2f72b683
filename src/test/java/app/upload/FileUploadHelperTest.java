package app.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ModernHttpRunner.class)
public class FileUploadHelperTest {
    final MockWebServer server = new MockWebServer();
    final AtomicReference<String> ok = new AtomicReference<>(), error = new AtomicReference<>();
    File file;

    @Before
    public void setUp() throws Exception {
        server.start();
        file = File.createTempFile("upload", ".jpg");
        Files.write(file.toPath(), "jpeg bytes".getBytes());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileUploadHelper.instance.init(activity, "http://127.0.0.1:" + server.getPort(), "ak", "sk", "sts-token");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    void upload() throws Exception {
        FileUploadHelper.instance.upload("bucket", "photos/a.jpg", file.getPath(),
                url -> { ok.set(url); return null; }, msg -> { error.set(msg); return null; });
        for (int i = 0; i < 500 && ok.get() == null && error.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void uploadPutsFileAndReportsUrl() throws Exception {
        server.enqueue(new MockResponse().setHeader("ETag", "\"e1\""));
        upload();
        assertEquals(null, error.get());
        RecordedRequest put = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("PUT /bucket/photos/a.jpg", put.getMethod() + " " + put.getPath());
        assertEquals("jpeg bytes", put.getBody().readUtf8());
        assertEquals("sts-token", put.getHeader("x-oss-security-token"));
        assertEquals("http://127.0.0.1:" + server.getPort() + "/bucket/photos/a.jpg", ok.get());
    }

    @Test
    public void serverErrorIsReported() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(403).setHeader("Content-Type", "application/xml")
                .setBody("<Error><Code>AccessDenied</Code><Message>token expired</Message></Error>"));
        upload();
        assertEquals("token expired", error.get());
        assertEquals(null, ok.get());
    }
}
