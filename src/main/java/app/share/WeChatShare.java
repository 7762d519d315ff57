/*
 * Wraps the WeChat OpenSDK IWXAPI as a lazily created singleton that shares webpages, mini-program
 * cards and images, and sends login authorization requests. ensureInitialized must run before
 * getInstance returns a non-null value, and it also registers the app id whenever WeChat is
 * installed. Each share method builds a WXMediaMessage and wraps it in a SendMessageToWX.Req with
 * a time-based transaction id and a scene, either chat or timeline. It then returns whether
 * sendReq accepted the request.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ellerio.quan.App;
import com.ellerio.quan.PushConfigProvider;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.provider.ZsxqFileProvider;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ShareChannel;

import app.image.ShareTarget;

import java.io.File;
import java.util.Locale;

/**
 * 微信分享
 */
public class WeChatShare implements ShareTarget {

    /**
     * Stays null until ensureInitialized first runs, and getInstance returns it unchanged.
     */
    private static WeChatShare instance;

    private IWXAPI api;

    private WeChatShare(Context context) {
        // The API is bound to the same app id that registerApp later registers.
        api = WXAPIFactory.createWXAPI(context, PushConfigProvider.getAppId());
    }

    /**
     * Creates the singleton only on the first call and keeps the Context passed then. It returns
     * true whether or not WeChat is installed.
     */
    public static boolean ensureInitialized(Context context) {
        if (instance == null) {
            instance = new WeChatShare(context);
        }
        if (instance.isInstalled()) {
            instance.registerApp();
            // registerApp runs on every call while WeChat is installed. The stored registered flag
            // is set only once, 5000 ms later on the main handler.
            if (!AppPrefs.getInstance().isWeChatRegistered()) {
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延迟一段时间后，设置微信已经注册完毕
                        AppPrefs.getInstance().setWeChatRegistered();
                    }
                }, 5000);
            }
        }
        return true;
    }

    public static WeChatShare getInstance() {
        return instance;
    }

    private void registerApp() {
        api.registerApp(PushConfigProvider.getAppId());
    }

    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * title and desc are optional. A null value leaves the message field at its default.
     */
    private boolean sendWebpage(byte[] content, String title,
                                String desc, String link, int scene) {
        Logger2.log("WeChatUtils", "sentToWeChat(); title: " + title
                + "; desc: " + desc + "; link: " + link + "; scene: " + scene);
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        if (title != null) {
            msg.title = title;
        }
        if (desc != null) {
            // 在第四个换行符处截断，最多保留四行
            int n = 0;
            // For "a\nb\nc\nd\ne", the fourth '\n' is at index 7, so desc becomes "a\nb\nc\nd". A
            // description with fewer than four newlines is kept whole.
            for (int i = 0; i < desc.length(); i++) {
                if (desc.charAt(i) == '\n') {
                    n++;
                    if (n == 4) {
                        desc = desc.substring(0, i);
                        Logger2.log("WeChatUtils", "Send Desc: " + desc);
                        break;
                    }
                }
            }
            msg.description = desc;
        }
        // content is used as the thumbnail bytes as given.
        msg.thumbData = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, written as a string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }

    @Override
    public boolean shareWebpage(byte[] content, String title, String link) {
        // The timeline scene reuses the title as the description.
        return sendWebpage(content, title, title, link, SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    public boolean shareWebpageWithDesc(byte[] content, String title,
                                        String desc, String link) {
        // The chat-session scene uses the separate description.
        return sendWebpage(content, title, desc, link, SendMessageToWX.Req.WXSceneSession);
    }

    public boolean shareTopic(long topicId, byte[] content, String title) {
        //话题分享
        String path = "pages/topicdetail/topicdetail?topic_id=%d&inviter_id=%d";
        // For example, topicId 42 and current user id 7 give
        // "pages/topicdetail/topicdetail?topic_id=42&inviter_id=7".
        path = String.format(Locale.CHINA, path, topicId, Session.INSTANCE.getUserId());
        return shareMiniProgram(path, content, title);
    }

    public boolean shareMiniProgram(String path, byte[] content, String title) {
        WXMiniProgramObject object = new WXMiniProgramObject();
        object.userName = "YOUR_MINIPROGRAM_USERNAME";//小程序原始id
        object.miniprogramType = 0;
        object.webpageUrl = "https://www.app.example";
        object.path = path;
        WXMediaMessage msg = new WXMediaMessage(object);
        // The thumbnail is set only when bytes are given. title must be non-null, or the substring
        // call below throws.
        if (content != null) {
            msg.thumbData = content;
        }
        // Keeps at most the first 30 characters. A 45-character title is cut to 30, and a shorter
        // one is kept whole.
        msg.title = title.substring(0, Math.min(30, title.length()));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    /**
     * Returns a content URI string for an existing file and grants the WeChat package read access
     * to it. It returns null for a null or missing file.
     */
    public String fileUri(Context context, File url) {
        if (url != null && url.exists()) {
            Uri uri = ZsxqFileProvider.Companion.getFileUri(context, url);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        return null;
    }

    public boolean shareImage(String path, ShareChannel shareChannel) {
        WXImageObject imageObject = new WXImageObject();
        // If the file does not exist, fileUri returns null, so imagePath is null.
        imageObject.imagePath = fileUri(App.getAppContext(), new File(path));
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any channel other than WX_TIMELINE goes to the chat-session scene.
        req.scene = shareChannel == ShareChannel.WX_TIMELINE ? //
                SendMessageToWX.Req.WXSceneTimeline : //
                SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    /**
     * 发送授权请求
     */
    public boolean sendAuthRequest(String state) {
        // The snsapi_userinfo scope asks for the user's profile. state comes back unchanged in the
        // auth response, so the caller can match the reply to this request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        return api.sendReq(req);
    }

}
