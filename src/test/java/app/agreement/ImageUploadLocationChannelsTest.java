/*
 * Robolectric tests, run under ModernHttpRunner, of the space channel's image, upload and location
 * methods. call polls the main looper until a reply arrives. started checks which picker or crop
 * screen was launched and with which request code. picked feeds back a result as if that screen
 * had returned paths. Each test then compares what reached Dart with the expected messages.
 */
package app.agreement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import app.upload.ModernHttpRunner;

import com.epicgames.unreal.GameActivity;

import io.flutter.embedding.engine.a_2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.*;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Space channel calls: images, upload (ModernHttpRunner for the OSS SDK) and location. */
@RunWith(ModernHttpRunner.class)
public class ImageUploadLocationChannelsTest {
    private final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    private final List<List<Object>> toDart = new ArrayList<>();

    {
        // An instance initializer runs after the field initializers, so each test's fresh activity
        // gets a listener that records only method and arguments.
        activity.engine.k().dartListener = (channel, call) -> toDart.add(Arrays.asList(call.a, call.b));
    }

    private a_2.Reply call(String method, Object arguments) throws Exception {
        a_2.Reply reply = activity.engine.k().invoke("dev.flutter.example.app/space", method, arguments);
        // Replies to slow work arrive later from other threads. It sleeps 20 ms and idles the main
        // looper up to 500 times, about 10 seconds, then returns the reply as it stands, with kind
        // possibly still null.
        for (int i = 0; i < 500 && reply.kind == null; i++) {
            Thread.sleep(20);
            shadowOf(activity.getMainLooper()).idle();
        }
        return reply;
    }

    /** The started picker or crop, checked against its class and request code. */
    private IntentForResult started(Class<?> screen, int requestCode) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Joining class name and request code lets one assertEquals check both, for example the
        // picker class followed by 4902.
        assertEquals(screen.getName() + requestCode, started.intent.getComponent().getClassName() + started.requestCode);
        return started;
    }

    private void picked(IntentForResult picker, int resultCode, String... paths) {
        // The paths go in the EXTRA_PATHS string list extra, even for a cancelled result.
        shadowOf(activity).receiveResult(picker.intent, resultCode,
                new Intent().putStringArrayListExtra(eh.a_2.EXTRA_PATHS, new ArrayList<>(List.of(paths))));
    }

    @Test
    public void avatarIsPickedThenCroppedSquareIntoFilesAvatar() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // A 1000x800 PNG that isn't square, so the crop's square output is clearly its work.
        ImageIO.write(new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "png", photo);
        assertEquals("success", call("open_avatar_select", null).kind);
        // Avatar selection allows one image.
        assertEquals(1, eh.l_2.current.maxCount);
        // The picker started with request code 4902 returns the photo, which starts the crop
        // screen with request code 6709.
        picked(started(eh.PickerActivity.class, 4902), Activity.RESULT_OK, photo.getPath());
        IntentForResult crop = started(zg.CropActivity.class, 6709);
        // The crop activity actually runs from its intent, and its result code and intent are
        // handed back to GameActivity.
        Activity cropper = Robolectric.buildActivity(zg.CropActivity.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The avatar path is read from the single Dart message first, because the code under test
        // chooses the file name.
        String avatar = (String) ((List<?>) toDart.get(0).get(1)).get(0);
        assertEquals(List.of(Arrays.asList("image_select_data", List.of(avatar))), toDart);
        // The cropped file lands in the avatar folder under the app's files dir and measures 512
        // by 512 pixels.
        assertEquals(new File(activity.getFilesDir(), "avatar"), new File(avatar).getParentFile());
        BufferedImage cropped = ImageIO.read(new File(avatar));
        assertEquals("512x512", cropped.getWidth() + "x" + cropped.getHeight());
    }

    @Test
    public void pickedImagesGoToDartUnlessCancelledOrUnknown() throws Exception {
        // The count argument sets maxCount; plain selection uses a 320-pixel width filter, while
        // social selection, given "2" as a string, uses 640.
        call("open_image_select", 3);
        assertEquals(3, eh.l_2.current.maxCount);
        assertEquals(320, ((ImageSizeFilter) eh.l_2.current.filters.get(0)).maxWidth);
        // A result for request code 4901 becomes image_select_data, with the paths in order.
        picked(started(eh.PickerActivity.class, 4901), Activity.RESULT_OK, "/a.jpg", "/b.gif");
        call("open_select_social_image", "2");
        assertEquals(640, ((ImageSizeFilter) eh.l_2.current.filters.get(0)).maxWidth);
        // A result for request code 4904 becomes social_image_select_data.
        picked(started(eh.PickerActivity.class, 4904), Activity.RESULT_OK, "/c.png");
        call("open_image_select", 1);
        // A cancelled picker sends nothing, and neither does an OK result for request code 4903
        // from an unrelated activity, so only two messages arrive.
        picked(started(eh.PickerActivity.class, 4901), Activity.RESULT_CANCELED);
        activity.startActivityForResult(new Intent("other"), 4903);
        picked(shadowOf(activity).getNextStartedActivityForResult(), Activity.RESULT_OK, "/d.png");
        assertEquals(List.of(Arrays.asList("image_select_data", List.of("/a.jpg", "/b.gif")),
                Arrays.asList("social_image_select_data", List.of("/c.png"))), toDart);
        // A count that isn't a number gives an error reply whose text carries the integer parse
        // failure for three.
        assertEquals("error error For input string: \"three\"", call("open_image_select", "three").toString());
    }

    @Test
    public void uploadPutsTheFileWithTheGivenCredentials() throws Exception {
        MockWebServer server = new MockWebServer();
        // Two responses are queued: the first accepts the upload with an ETag, and the second is a
        // 403 with an error body.
        server.enqueue(new MockResponse().setHeader("ETag", "\"e1\""));
        server.enqueue(new MockResponse().setResponseCode(403).setBody("<Error><Message>token expired</Message></Error>"));
        File file = File.createTempFile("upload", ".jpg");
        Files.write(file.toPath(), "jpeg bytes".getBytes());
        String endpoint = "http://127.0.0.1:" + server.getPort();
        // Every argument the handler reads, with the mock server as endpoint; the HashMap copy
        // lets filePath be removed later.
        Map<String, Object> args = new HashMap<>(Map.of("fileName", "a.jpg", "fileObject", "photos", "bucket", "bucket",
                "accessKey", "ak", "secretKey", "sk", "securityToken", "sts", "endpoint", endpoint, "filePath", file.getPath()));
        // Success replies with a path-style URL: the endpoint, then bucket, object prefix and file
        // name.
        assertEquals(endpoint + "/bucket/photos/a.jpg", call("upload_file_image", args).value);
        RecordedRequest put = server.takeRequest();
        // The PUT carries the file bytes as its body and the token sts in the security token
        // header.
        assertEquals("PUT /bucket/photos/a.jpg jpeg bytes sts", put.getMethod() + " " + put.getPath() + " "
                + put.getBody().readUtf8() + " " + put.getHeader("x-oss-security-token"));
        // Only the Authorization prefix with access key ak is checked.
        assertTrue(put.getHeader("Authorization").startsWith("OSS ak:"));
        // The queued 403 makes the second upload reply error.
        assertEquals("error", call("upload_file_image", args).kind);
        args.remove("filePath");
        // Without filePath the call fails with value 1002 before sending anything, as the request
        // count of two confirms.
        a_2.Reply missing = call("upload_file_image", args);
        assertEquals("error 1002", missing.kind + " " + missing.value);
        assertEquals(2, server.getRequestCount());
        server.shutdown();
    }

    @Test
    public void comparedLocationRepliesTheDistanceOnlyWithPermission() throws Exception {
        Map<String, Double> shop = Map.of("latitude", 31.2304, "longitude", 121.4737);
        // Without location permission, the reply value is the string 100.
        assertEquals("100", call("compared_location", shop).value);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = activity.getSystemService(LocationManager.class);
        // With permission but location disabled, the reply is an error with value 100.
        shadowOf(manager).setLocationEnabled(false);
        a_2.Reply failed = call("compared_location", shop);
        assertEquals("error 100", failed.kind + " " + failed.value);
        shadowOf(manager).setLocationEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2397);
        fix.setLongitude(121.4998);
        // With a simulated GPS position, the reply is the distance to the shop in metres as a
        // Double, matching Location.distanceBetween within 10.
        shadowOf(manager).simulateLocation(fix);
        float[] metres = new float[1];
        Location.distanceBetween(31.2304, 121.4737, 31.2397, 121.4998, metres);
        assertEquals(metres[0], (Double) call("compared_location", shop).value, 10);
    }
}
