/*
 * Routes method calls from four Flutter channels to native features and sends native events back
 * out through those channels. attach has to run first, because it sets activity and creates the
 * ShareManager that the login, share and pay cases use. registerChannels then builds the channels
 * on the given engine and binds handleLoginCall, handleSpaceCall, handleVolumeCall and
 * forwardToHandler to the login, space, home and dressing channels. Names a handler does not match
 * fall through to methodHandler when one is set. Uploads and location lookups answer the original
 * reply from their callbacks, while activity results, intents and volume broadcasts are pushed out
 * on loginChannel, spaceChannel or homeChannel instead.
 */
package app.agreement;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.epicgames.unreal.GameActivity;
import com.shwanxiangsensen.donut.R;

import eh.l_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.Unit;

import oi.i_2;
import oi.j_2;

import app.alipay.AlipayPayHelper;
import app.push.PushHelper;
import app.upload.FileUploadHelper;

public class FlutterChannelHelper {
    // channel
    public j_2 loginChannel;
    public j_2 homeChannel;
    public j_2 spaceChannel;
    public j_2 dressingChannel;
    public Activity activity;
    /**
     * Fallback for names the switches here do not match, and the sole target of every
     * dressing-channel call; set through setMethodHandler and may stay null.
     */
    public MethodCallHandler methodHandler;
    /**
     * Created by attach; handleActivityResult calls it for every result without a null check, so
     * attach has to run before results are forwarded here.
     */
    public ShareManager loginHelper;

    /**
     * Builds options for one high-accuracy fix in bd09ll coordinates, with address, POI list and
     * altitude requested; requestLocation applies a fresh copy to each client it creates.
     */
    public static LocationClientOption createLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // setOnceLocation(true) together with scan span 0 asks for a single fix rather than
        // periodic updates.
        option.setOnceLocation(true);
        option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC);
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAltitude(true);
        option.setOpenGnss(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        // 5 * 60 * 1000 = 300000 ms, so cached Wi-Fi data counts for five minutes.
        option.setWifiCacheTimeOut(5*60*1000);
        option.setEnableSimulateGnss(false);
        option.setNeedNewVersionRgc(true);
        return option;
    }

    /**
     * Token callback handed to getAuthToken; it builds the same type/token map that
     * handleIntentResult sends for third_part_login_data, with type fixed to "5".
     */
    private Unit sendLoginToken(String token) {
        if (loginChannel != null) {
            Map<String, String> loginData = new HashMap<>();
            loginData.put("type", "5");
            loginData.put("token", token);

            loginChannel.c("third_part_login_data", loginData);
        }
        return null;
    }

    /**
     * Each matched case only acknowledges with success(null); the auth-number token arrives later
     * on loginChannel through sendLoginToken, not through this reply.
     */
    private void handleLoginCall(i_2 call, j_2.d_2 result) {
        switch (call.a) {
            case "initLogin":
                loginHelper.attach(activity);
                result.success(null);
                break;
            case "startLogin":
                loginHelper.attachWithWechat(activity);
                result.success(null);
                break;
            case "openWeChatLogin":
                loginHelper.loginWechat();
                result.success(null);
                break;
            case "openQQLogin":
                loginHelper.loginQq();
                result.success(null);
                break;
            case "openDouYinLogin":
                loginHelper.loginDouyin();
                result.success(null);
                break;
            case "openAuthNumberLogin":
                loginHelper.getAuthToken(this::sendLoginToken);
                result.success(null);
                break;

            case "startGame":
                activity.startActivity(new Intent(activity, GameActivity.class));
                result.success(null);
                break;

            case "closePage":
                // The reply is sent before finish() so the caller is answered before the activity
                // starts closing.
                result.success(null);
                activity.finish();
                break;
            default:
                // Without a methodHandler the call is reported as not implemented; otherwise that
                // handler becomes responsible for answering result.
                if (methodHandler == null) {
                    result.notImplemented();
                } else {
                    methodHandler.onCallMethod(call, result);
                }
        }

    }

    /**
     * Returns null so it can serve as a callback with a Unit return type.
     */
    public static Unit replySuccess(j_2.d_2 result, String info) {
        result.success(info);
        return null;
    }

    /**
     * msg becomes the error code, with the fixed message "error" and empty details.
     */
    public static Unit replyError(j_2.d_2 result, String msg) {
        result.error(msg, "error", "");
        return null;
    }

    /**
     * Callback for interceptPayUrl; it passes the URL to spaceChannel under web_ali_pay_result_url
     * and returns null to satisfy the Unit type.
     */
    private Unit saveAliPayResult(String payUrl) {
        spaceChannel.c("web_ali_pay_result_url", payUrl);
        return null;
    }

    /**
     * Most cases act and answer success(null) at once. upload_file_image and compared_location
     * answer later from callbacks. The three picker cases deliver their selection through
     * handleActivityResult under request codes 4901, 4902 and 4904.
     */
    private void handleSpaceCall(i_2 call, j_2.d_2 result) {
        Object args;
        l_2 builder;
        switch (call.a) {
            case "upload_file_image": {
                // Each value comes from call.a with a string key; the object key is joined from
                // fileObject and fileName, e.g. "img" and "a.png" give "img/a.png".
                String fileName = (String) call.a("fileName");
                String dir = (String) call.a("fileObject");
                String bucket = (String) call.a("bucket");
                String accessKey = (String) call.a("accessKey");
                String secretKey = (String) call.a("secretKey");
                String token = (String) call.a("securityToken");
                String endpoint = (String) call.a("endpoint");
                String locPath = (String) call.a("filePath");

                // Only filePath is checked; a missing path is answered with error code 1002 before
                // the upload helper is touched.
                if (locPath == null) {
                    result.error("1002", "file path is empty", "");
                    return;
                }

                // init runs again on every upload with that call's endpoint and keys. The success
                // callback replies with the uploaded URL, and the failure callback replies through
                // replyError with the message used as the error code.
                FileUploadHelper.instance.init(activity, endpoint, accessKey, secretKey, token);
                FileUploadHelper.instance.upload(
                        bucket,
                        dir + "/" + fileName,
                        locPath,
                        (url) -> replySuccess(result, url),
                        (message) -> replyError(result, message)
                );
                break;
            }
            case "finishPage":
                result.success(null);
                activity.finish();
                break;
            case "init_push_sdk":
                PushHelper.instance.initSdk(activity.getApplicationContext());
                result.success(null);
                break;
            case "query_push_register_id": {
                Map<String, Object> ids = new HashMap<>();
                ids.put("name", PushHelper.instance.getPushName());
                ids.put("token", PushHelper.instance.getPushToken());
                result.success(ids);
                break;
            }
            case "query_device_id": {
                // Replies with ANDROID_ID from Settings.Secure, read through the activity's
                // content resolver.
                args = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                result.success(args);
                break;
            }
            case "resume_push_notification":
                PushHelper.instance.resumePush(activity);
                result.success(null);
                break;
            case "pause_push_notification":
                PushHelper.instance.pausePush(activity);
                result.success(null);
                break;
            case "clear_push_notification":
                PushHelper.instance.clearNotifications(activity);
                result.success(null);
                break;
            case "unregister_push_notification":
                PushHelper.instance.unregisterPush(activity);
                result.success(null);
                break;

            // The link shares hand call.a, the value the switch matched, to shareLink together
            // with the link fields, so one shareLink entry serves every share case, share_qq_link
            // included.
            case "share_wechat_time_line_link":
            case "share_wechat_im_link":
            case "share_douyin_link": {
                String link = (String) call.a("link");
                String title = (String) call.a("title");
                String content = (String) call.a("content");
                String imgUrl = (String) call.a("image");
                loginHelper.shareLink(activity, call.a, link, title, content, imgUrl);
                result.success(null);
                break;
            }

            case "share_qq_link":
                String link = (String) call.a("link");
                String title = (String) call.a("title");
                String content = (String) call.a("content");
                String imgUrl = (String) call.a("image");
                loginHelper.shareLink(activity, call.a, link, title, content, imgUrl);
                result.success(null);
                break;
            case "share_init":
            // share_init and initPay only attach the helper to the activity, the same step
            // initLogin takes.
            case "initPay":
                loginHelper.attach(activity);
                result.success(null);
                break;

            case "open_preview":
                Integer index = (Integer) call.a("index");
                ArrayList<Object> pathArgs = (ArrayList<Object>) call.a("path");
                if (pathArgs != null) {
                    List<String> paths = pathArgs.stream().map(Object::toString).collect(Collectors.toList());
                }
                result.success(null);
                break;

            case "open_android_app_upgrade":
                // Only the button bound through j gets a listener, onUpgradeConfirmed; the button
                // set through g gets null. The reply goes out right after m(), without waiting for
                // the user's choice.
                androidx.appcompat.app.a_2.a_3 upgradeDialog = new androidx.appcompat.app.a_2.a_3(activity);
                upgradeDialog.l("更新提示");
                upgradeDialog.f("进入3D空间需要最新版APP才可以哦～");
                upgradeDialog.g("取消", null);

                upgradeDialog.j("去更新", this::onUpgradeConfirmed);
                upgradeDialog.m();
                result.success(null);
                break;

            // All five values are cast to String and passed unchanged; a payment outcome delivered
            // as a wx_pay_response intent reaches Flutter through handleIntentResult.
            case "wechatPay":
                String prepayId = (String) call.a("prepayId");
                String partnerId = (String) call.a("partnerId");
                String nonceStr = (String) call.a("nonceStr");
                String timestamp = (String) call.a("timestamp");
                String sign = (String) call.a("sign");
                 loginHelper.payWithWechat(activity, prepayId, partnerId, nonceStr, timestamp, sign);
                 result.success(null);
                break;

            case "aliPay":
                // The text form of call.b is passed as the order argument, and the reply is sent
                // without waiting for the payment.
                AlipayPayHelper.instance.payAsync(activity, call.b.toString());
                result.success(null);
                break;
            case "webAliPay":
                AlipayPayHelper.instance.interceptPayUrl(activity, call.b.toString(), this::saveAliPayResult);
                result.success(null);
                break;

            // Request code 4902 sends the pick through the crop step in handleActivityResult. The
            // chain matches open_image_select except for the fixed 1 passed to h and the missing
            // ImageSizeFilter.
            case "open_avatar_select":
                // 单独选头像，添加裁切效果
                builder = eh.a_2.c(activity)
                        .a(eh.b_2.h())
                        .l(true)
                        .d(true)
                        .b(true)
                        .c(new ih.b_2(true, activity.getPackageName() + ".fileprovider", "donut"))
                        .i(false)
                        .h(1)
                        .f(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .j(-1)
                        .n(0.85f)
                        .g(new gh.a_2())
                        .k(true);
                builder.e(4902);
                result.success(null);
                break;
            case "open_image_select":
                args = call.b;
                // The text of call.b must parse as a whole number, e.g. "9"; anything else makes
                // parseInt throw NumberFormatException.
                int maxNum = Integer.parseInt(args.toString());

                builder = eh.a_2.c(activity)
                        .a(eh.b_2.h())
                        .l(true)
                        .d(true)
                        .b(true)
                        .c(new ih.b_2(true, activity.getPackageName() + ".fileprovider", "donut"))
                        .i(false)
                        .h(maxNum)
                        .a(new ImageSizeFilter(320, 320, 5242880))
                        .f(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .j(-1)
                        .n(0.85f)
                        .g(new gh.a_2())
                        .k(true);
                // 4901 is matched in handleActivityResult, which sends the picked list as
                // image_select_data without cropping.
                builder.e(4901);
                result.success(null);
                break;

            case "open_select_social_image":
                args = call.b;
                int socialMaxImage = Integer.parseInt(args.toString());

                // Differs from open_image_select in the added style, false passed to b, the 640 ×
                // 640 filter and request code 4904, whose result goes out as
                // social_image_select_data.
                builder = eh.a_2.c(activity)
                        .a(eh.b_2.h())
                        .l(true)
                        .m(R.style.Matisse_Dracula)
                        .d(true)
                        .b(false)
                        .c(new ih.b_2(true, activity.getPackageName() + ".fileprovider", "donut"))
                        .i(false)
                        .h(socialMaxImage)
                        .a(new ImageSizeFilter(640, 640, 5242880))
                        .f(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .j(-1)
                        .n(0.85f)
                        .g(new gh.a_2())
                        .k(true);
                builder.e(4904);
                result.success(null);
                break;
            case "compared_location":
                // latitude and longitude give the reference point; the reply comes later from the
                // location listener, unless building or starting the client throws, which is
                // answered at once as error "100".
                Double latitude = (Double)call.a("latitude");
                Double longitude = (Double)call.a("longitude");
                try {
                    LocationClient locationClient = requestLocation(result, latitude, longitude);
                    // requestLocation only registers the listener; start() is what triggers the
                    // lookup.
                    locationClient.start();
                } catch (Exception e) {
                    result.error("100", e.getMessage(), "");
                }
                break;
            default:
                if (methodHandler != null) {
                    methodHandler.onCallMethod(call, result);
                }
        }
    }

    /**
     * Dismisses the dialog before leaving for the market search page.
     */
    private void onUpgradeConfirmed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        openMarketPage();
    }

    /**
     * Every dressing-channel call goes straight to methodHandler; this class handles none of them
     * itself.
     */
    private void forwardToHandler(i_2 call, j_2.d_2 result) {
        if (methodHandler != null) {
            methodHandler.onCallMethod(call, result);
        }
    }

    /**
     * Serves the home channel: a volume query replies with the music stream levels and also starts
     * pushing later changes until unregisterVolume is called.
     */
    private void handleVolumeCall(i_2 call, j_2.d_2 result) {
        Object args;
        HashMap<String,Object> info;

        switch (call.a) {
            case "query_system_volume":
                AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
                int streamType = AudioManager.STREAM_MUSIC;

                int volume = audioManager.getStreamVolume(streamType);
                int maxVolume = audioManager.getStreamMaxVolume(streamType);
                // getStreamMinVolume exists only from API 28 (P), so older versions report 0.
                int minVolume = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                    minVolume = audioManager.getStreamMinVolume(streamType);
                }

                info = new HashMap<>();
                info.put("volume", volume);
                info.put("maxVolume", maxVolume);
                info.put("minVolume", minVolume);
                result.success(info);

                // The receiver is registered after the reply; repeated queries keep the existing
                // receiver, since registerVolumeReceiver skips when one is present.
                registerVolumeReceiver();
                break;
            case "unregisterVolume":
                unregisterVolumeReceiver();
                result.success(null);
                break;
            case "upgrade_system_volume":
                args = call.b;
                // call.b must be an Integer; flags 0 means FLAG_SHOW_UI is not set, so no volume
                // panel appears.
                int value = (Integer) args;

                AudioManager audioMgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
                result.success(null);
                break;
            default:
                if (methodHandler != null) {
                    methodHandler.onCallMethod(call, result);
                }
        }

    }

    public final void openMarketPage() {
        String pkg = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=" + pkg));

        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            if (!(e instanceof SecurityException)) {
                Toast.makeText(activity, "您的手机没有安装安卓应用市场", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Non-null exactly while a receiver is registered, which lets register and unregister be
     * called repeatedly.
     */
    public BroadcastReceiver volumeReceiver;
    public void registerVolumeReceiver() {
        if (volumeReceiver == null) {
            this.volumeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only STREAM_MUSIC changes are sent, as system_volume_result on homeChannel,
                    // carrying the new stream value.
                    int audioStreamType = (int) intent.getExtras().get("android.media.EXTRA_VOLUME_STREAM_TYPE");
                    int audioStreamValue = (int) intent.getExtras().get("android.media.EXTRA_VOLUME_STREAM_VALUE");
                    if (audioStreamType == AudioManager.STREAM_MUSIC) {
                        homeChannel.c("system_volume_result", audioStreamValue);
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            // From API 33 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED; older
            // versions use the two-argument overload, where that flag does not exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                activity.registerReceiver(volumeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(volumeReceiver, intentFilter);
            }
        }
    }

    public void setMethodHandler(MethodCallHandler handler) {
        this.methodHandler = handler;
    }

    /**
     * Does nothing when no receiver is registered; clearing the field lets the next volume query
     * register again.
     */
    public void unregisterVolumeReceiver() {
        if (volumeReceiver == null) {
            return;
        }

        activity.unregisterReceiver(volumeReceiver);

        volumeReceiver = null;
    }

    /**
     * 回调数据处理
     */
    public void handleIntentResult(Intent intent) {
        // The data extra selects the kind; Objects.equals tolerates a missing extra, and unknown
        // kinds are ignored.
        String kind = intent.getStringExtra("data");
        if (Objects.equals(kind, "third_part_login_data")) {
            // The int type is sent as text, e.g. 2 becomes "2"; a missing type becomes "0".
            int type = intent.getIntExtra("type", 0);
            String token = intent.getStringExtra("token");

            if (loginChannel != null) {
                Map<String, String> loginData = new HashMap<>();
                loginData.put("type", String.valueOf(type));
                loginData.put("token", token);

                loginChannel.c("third_part_login_data", loginData);
            }
        } else if (Objects.equals(kind, "alipay_result")) {
            String stateCode = intent.getStringExtra("resultStatus");
            String resultData = intent.getStringExtra("result");
            String message = intent.getStringExtra("memo");

            if (spaceChannel != null) {
                Map<String, String> alipayResult = new HashMap<>();
                alipayResult.put("resultStatus", stateCode);
                alipayResult.put("result", resultData);
                alipayResult.put("memo", message);

                spaceChannel.c("alipay_result_data", alipayResult);
            }
        } else if (Objects.equals(kind, "wx_pay_response")) {
            // A missing errCode is sent as -1.
            int code = intent.getIntExtra("errCode", -1);

            if (spaceChannel != null) {
                spaceChannel.c("wx_result_data", code);
            }
        }
    }

    /**
     * Detaches using the activity passed in, not the stored one; before attach there is no helper
     * and nothing happens.
     */
    public void release(Activity activity) {
        ShareManager helper = loginHelper;
        if (helper != null) {
            helper.detachWechat(activity);
        }
    }

    /**
     * homeChannel is built on engine.k() directly, while the other three use engine.k().m(). The
     * handlers read activity and loginHelper only when a call arrives, so calls that come before
     * attach find them null.
     */
    public void registerChannels(io.flutter.embedding.engine.a_2 engine) {
        loginChannel = new j_2(engine.k().m(), "dev.flutter.example.app/login");
        homeChannel = new j_2(engine.k(), "dev.flutter.example.app/home");
        spaceChannel = new j_2(engine.k().m(), "dev.flutter.example.app/space");
        dressingChannel = new j_2(engine.k().m(), "dev.flutter.example.app/dressing");
        loginChannel.e(this::handleLoginCall);
        spaceChannel.e(this::handleSpaceCall);
        homeChannel.e(this::handleVolumeCall);
        dressingChannel.e(this::forwardToHandler);
    }

    /**
     * 位置信息
     *
     * @return 定位客户端
     */
    public final LocationClient requestLocation(j_2.d_2 result, Double latitude, Double longitude) throws Exception {
        // The caller has to start the returned client. When a non-null fix arrives, the listener
        // answers result with the DistanceUtil distance between the given point and the device
        // position, or with error "100" when the location type tells of a failed lookup.
        LocationClient locationClient = new LocationClient(activity);
        locationClient.setLocOption(createLocationOption());
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null) {
                    int type = bdLocation.getLocType();
                    // Only GPS, network, offline and cache fixes are accepted; any other type is
                    // answered as error "100" with the type number appended.
                    if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                            && type != BDLocation.TypeOffLineLocation && type != BDLocation.TypeCacheLocation) {
                        result.error("100", "location failed: " + type, "");
                        return;
                    }
                    Log.d("FlutterChannelHelper" , "shop :" + latitude + ";" + longitude);
                    Log.d("FlutterChannelHelper", "onReceiveLocation:" + bdLocation.toString());
					LatLng shopLoc = new LatLng(latitude, longitude);
					LatLng locLoc = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    // The distance between the reference point and the device fix is sent back as
                    // a Double.
                    Double distance = DistanceUtil.getDistance(shopLoc, locLoc);
                    result.success(distance);
                }
            }
        });
        return locationClient;
    }

    /**
     * Each call creates a new ShareManager and replaces both the helper and the stored activity.
     */
    public void attach(Activity activity) {
        loginHelper = new ShareManager();
        this.activity = activity;
    }

    /**
     * target picks home, space or dressing, e.g. "home" sends method and args on homeChannel;
     * "login" and any other target are dropped silently.
     */
    public void sendToChannel(String target, String method, Object args) {
        j_2 channel = null;

        switch (target) {
            case "home":
                channel = homeChannel;

                break;
            case "space":
                channel = spaceChannel;

                break;
            case "dressing":
                channel = dressingChannel;

                break;
        }

        if (channel != null) {
            channel.c(method, args);
        }

    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // loginHelper sees every result first, whatever the request code or result code; the
        // picker handling below runs only for RESULT_OK.
        loginHelper.onActivityResult(requestCode, resultCode, data);

        List<String> originResult;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4901) {
                // For 4901 the list read by g falls through to the final send as
                // image_select_data.
                eh.a_2.f(data);

                originResult = eh.a_2.g(data);
            } else if (requestCode == 4902) {
                originResult = eh.a_2.g(data);
                // An empty pick skips cropping and falls through to the final send with the empty
                // list.
                if (!originResult.isEmpty()) {
                    String selectedUri = originResult.get(0);

                    try {
                        Uri imageUri = Uri.fromFile(new File(selectedUri));
                        String dir = this.activity.getFilesDir().getPath() + "/avatar";
                        File path = new File(dir);
                        if (!path.exists()) {
                            path.mkdirs();
                        }

                        long timestamp = System.currentTimeMillis();
                        // Output goes to filesDir/avatar, named prismo plus the current time in
                        // milliseconds with .jpg. Returning here leaves delivery to the 6709
                        // branch, which reads the output through zg.a_2.c.
                        zg.a_2.d(imageUri, Uri.fromFile(new File(path, "prismo" + timestamp + ".jpg"))).a().g(512, 512).e(activity);
                        return;
                    } catch (Exception e) {
                        // If the crop cannot start, control falls through to the final send with
                        // the uncropped list.
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 6709) {
                Uri sourceUri = zg.a_2.c(data);
                if (sourceUri == null) {
                    return;
                }

                // The cropped file's path is wrapped in a one-element list, the same
                // image_select_data shape the uncropped picks use.
                String path = sourceUri.getPath();
                List<String> paths = new ArrayList<String>();
                paths.add(path);
                spaceChannel.c("image_select_data", paths);
                return;
            } else if (requestCode == 4904) {
                originResult = eh.a_2.g(data);
                spaceChannel.c("social_image_select_data", originResult);
                return;
            } else {
                return;
            }
        } else {
            return;
        }
        // Reached only by 4901, and by 4902 when the list is empty or cropping failed.
        spaceChannel.c("image_select_data", originResult);
    }

    /**
     * Implementations receive every call the switches here leave unmatched, plus all dressing
     * calls, and must answer result themselves.
     */
    public static abstract interface MethodCallHandler {
        void onCallMethod(i_2 call, j_2.d_2 result);
    }

}
