/*
 * Holds one shared set of share and login helpers plus a phone-auth helper, all bound to the
 * activity kept in activityRef. attach or attachWithWechat creates them on the first call only,
 * with a null qqHelper as the sign that setup has not run. The login, pay and share methods each
 * return early when the activity or the needed helper is missing. Otherwise they rebind that
 * helper to an activity if it reports not ready, then start the request. Activity results are
 * forwarded only to qqHelper. In shareLink the two WeChat branches first load the image
 * asynchronously, and the share happens in the load callbacks.
 */
package app.agreement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

import dh.QqHelper;

import k9.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.douyin.DouyinShareHelper;

import app.wechat.WeChatApi;

/**
 * 分享登录管理器
 */
public class ShareManager {

    /**
     * Non-null means setup has already run, and both attach methods test this field.
     */
    public QqHelper qqHelper;
    public WeChatApi wechatHelper;
    /**
     * A weak reference, so get() can return null once the activity is gone, and the login methods
     * then return early, as they do while it is unset.
     */
    public WeakReference<Activity> activityRef;
    public DouyinShareHelper douyinHelper;
    public PhoneAuthHelper phoneAuthHelper;

    public void attachWithWechat(Activity activity) {
        // Setup runs only once. Once the helpers exist, later attach calls are ignored, even with
        // another activity. An activityRef set earlier by shareLink or payWithWechat is replaced.
        if (qqHelper == null) {
            activityRef = new WeakReference<>(activity);
            // activityRef must be set first because each init method binds its helper through
            // activityRef.get().
            initDouyin();
            initQq();
            // phoneAuthHelper is only created here. getAuthToken requires attachWithWechat to have run
            // first.
            phoneAuthHelper = new PhoneAuthHelper(activity);
            initWechat();
        }
    }

    /**
     * Same as attachWithWechat but creates no phoneAuthHelper. A later attachWithWechat call is
     * then skipped, so phoneAuthHelper stays null.
     */
    public void attach(Activity activity) {
        if (qqHelper == null) {
            activityRef = new WeakReference<>(activity);
            initDouyin();
            initQq();
            initWechat();
        }
    }

    /**
     * Only the WeChat helper is cleared. The other helpers stay set, so attach will not recreate
     * it, and loginWechat then returns early.
     */
    public void detachWechat(Activity activity) {
        // A second call finds the field null and does nothing.
        if(wechatHelper != null) {
            wechatHelper.unregister(activity);
            wechatHelper = null;
        }
    }

    /**
     * 抖音前置配置
     */
    private void initDouyin() {
        douyinHelper = new DouyinShareHelper();
        douyinHelper.bindActivity(activityRef.get());
    }

    /**
     * QQ 分享前置配置
     */
    private void initQq() {
        qqHelper = new QqHelper();
        qqHelper.setActivity(activityRef.get());
    }

    /**
     * 微信分享前置配置
     */
    private void initWechat() {
        wechatHelper = new WeChatApi();
        wechatHelper.register(activityRef.get());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ is the only helper that receives activity results here.
        if (qqHelper != null) {
            qqHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void getAuthToken(Function1<String, Unit> callback) {
        // phoneAuthHelper is non-null only after attachWithWechat, so calling this before it
        // throws NullPointerException.
        phoneAuthHelper.configureAuthUi();
        phoneAuthHelper.requestLoginToken(5000, callback);
    }

    /**
     * 使用抖音授权登录
     */
    public void loginDouyin() {
        // Returns when activityRef was never set or its activity is gone. The same check opens
        // loginQq and loginWechat.
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) {
            return;
        }
        if (douyinHelper == null) {
            return;
        }
        // 设置Activity
        if (!douyinHelper.isSdkReady()) {
            // The helper is rebound to the current activity only when it reports not ready, so a
            // ready helper keeps its earlier binding.
            douyinHelper.bindActivity(activity);
        }
        douyinHelper.authorize();
    }

    /**
     * 使用QQ授权登录
     */
    public void loginQq() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) {
            return;
        }
        if (qqHelper == null) {
            return;
        }
        // 设置Activity
        if (!qqHelper.hasActivity()) {
            qqHelper.setActivity(activity);
        }
        qqHelper.login();
    }

    /**
     * 使用微信登录
     */
    public void loginWechat() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) {
            return;
        }
        if (wechatHelper == null) {
            return;
        }
        // 设置Activity
        if(!wechatHelper.isApiReady()) {
            wechatHelper.register(activity);
        }
        wechatHelper.sendAuthRequest();
    }

    public void payWithWechat(Activity activity, final String prepayId, final String partnerId, final String nonceStr, final String timestamp, String sign) {
        if (activity == null) {
            return;
        }
        // Set only when no reference exists. An existing reference is kept even if its activity is
        // gone, and registration below uses the argument instead.
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
        // This method never creates the helper. Without an earlier attach it returns here.
        if (wechatHelper == null) {
            return;
        }
        // 设置Activity
        if(!wechatHelper.isApiReady()) {
            wechatHelper.register(activity);
        }
        wechatHelper.sendPayRequest(prepayId,partnerId,nonceStr,timestamp,sign);
    }

    public void shareLink(Activity activity, final String type, final String title, final String description, final String url, final String imageUrl) {
        if (activity == null) {
            return;
        }
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
        // A null type throws NullPointerException in a String switch. Unknown types reach default
        // and do nothing.
        switch (type) {
            case "share_wechat_im_link":
                if (wechatHelper == null) {
                    return;
                }
                // 设置Activity
                if(!wechatHelper.isApiReady()) {
                    wechatHelper.register(activity);
                }
                // 图片转码
                com.bumptech.glide.b_2.t(activity)
                        .k()
                        .E0(imageUrl)
                        .f(t8.j_2.e)
                        .x0(new c_2<Bitmap>() {
                            @Override
                            public void d(Drawable placeholder) {
                                // 不使用占位图
                            }

                            @Override
                            public void e(Bitmap resource, l9.b_2<? super Bitmap> transition) {
                                // The helper is read when the callback runs, not when the load was
                                // started, and nothing is shared once detachWechat has cleared it.
                                WeChatApi helper = getWechatHelper(ShareManager.this);
                                if (helper != null) {
                                    helper.shareWebpage(title,description,url, resource,true);
                                }
                            }

                            @Override
                            public void g(Drawable placeholder) {
                                // g shares the link with a null bitmap, so the page is still sent
                                // without the loaded image.
                                super.g(placeholder);
                                WeChatApi helper = getWechatHelper(ShareManager.this);
                                if (helper != null) {
                                    helper.shareWebpage(title,description,url, null,true);
                                }
                            }
                        });
                break;
            // This differs from the case above only in the final shareWebpage argument, false here
            // and true there, and in registering with activityRef.get().
            case "share_wechat_time_line_link":
                if (wechatHelper == null) {
                    return;
                }
                // 设置Activity
                if(!wechatHelper.isApiReady()) {
                    wechatHelper.register(activityRef.get());
                }

                // 图片转码
                com.bumptech.glide.b_2.t(activity)
                        .k()
                        .E0(imageUrl)
                        .f(t8.j_2.e)
                        .x0(new c_2<Bitmap>() {
                            @Override
                            public void d(Drawable placeholder) {
                                // 不使用占位图
                            }

                            @Override
                            public void e(Bitmap resource, l9.b_2<? super Bitmap> transition) {
                                WeChatApi helper = getWechatHelper(ShareManager.this);
                                if (helper != null) {
                                    helper.shareWebpage(title,description,url, resource,false);
                                }
                            }

                            @Override
                            public void g(Drawable placeholder) {
                                super.g(placeholder);
                                WeChatApi helper = getWechatHelper(ShareManager.this);
                                if (helper != null) {
                                    helper.shareWebpage(title,description,url, null,false);
                                }
                            }
                        });
                break;
            case "share_qq_link":
                if (qqHelper == null) {
                    return;
                }
                // 设置Activity
                if (!qqHelper.hasActivity()) {
                    qqHelper.setActivity(activity);
                }
                // This branch hands over imageUrl itself and loads no bitmap.
                qqHelper.shareLink(title,description,url, null,false,imageUrl);
                break;

            case "share_douyin_link":
                if (douyinHelper == null) {
                    return;
                }
                // 设置Activity
                if (!douyinHelper.isSdkReady()) {
                    douyinHelper.bindActivity(activity);
                }
                // Like the QQ branch, this passes imageUrl through with no image loading.
                douyinHelper.shareHtml(title, description, url, null, imageUrl);
                break;
            default:
                break;
        }
    }

    // 供回调访问 wechatHelper
    public static WeChatApi getWechatHelper(ShareManager manager) {
        return manager.wechatHelper;
    }
}
