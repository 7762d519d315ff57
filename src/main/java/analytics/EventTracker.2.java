package analytics;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.ReaderWizard;
import com.tencent.smtt.sdk.TbsReaderView;
import com.umeng.analytics.MobclickAgent;
import com.ellerio.quan.App;
import com.ellerio.quan.utils.UrlUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import api.ApiConfig;
import debug.DebugUtils;
import app.file2.FileTypes;
import app.manager.SettingManager;

public class EventTracker {

    /**
     * Converts every value to its string form; a null object yields an empty map, and a key whose
     * read fails is skipped while earlier keys stay.
     */
    private static Map<String, Object> jsonToMap(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = "";
                try {
                    key = keys.next();
                    // group_id | topic_id | user_id 的值以 "-" 代替
                    if ("group_id".equals(key) || "topic_id".equals(key) || "user_id".equals(key)) {
                        // The key is still reported, but its value never is.
                        map.put(key, "-");
                    } else {
                        map.put(key, "" + jsonObject.get(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtils.showDebugTip("" + e);
                }
            }
        }

        return map;
    }

    public static void trackEvent(String event, JSONObject properties, Boolean saEnableTrack) {
        Map<String, Object> map = jsonToMap(properties);
        // A null flag is reported as the string "null".
        map.put("sa_enable_track", "" + saEnableTrack);

        reportEvent(event, map);
    }

    public static void trackNetworkRequest(String method, String url, int status, long respBodySize, long ms, @Nullable Exception exception) {
        // 时间分段大小
        long time_rate;
        if (ms < 200) {
            time_rate = 50;
        } else if (ms < 500) {
            time_rate = 100;
        } else if (ms < 1000) {
            time_rate = 200;
        } else {
            time_rate = 500;
        }


        long size = respBodySize / 1024;
        // For example, 500 bytes gives "1k-", 1500 gives "1k+" and 0 gives "0".
        String size_str = (respBodySize <= 0) ? "0" :
                ((respBodySize < 1024) ? "1k-" : (size + "k+"));
        // Buckets ms by time_rate, e.g. 730 ms uses a width of 200: 730/200 = 3, giving
        // "600~800ms". Zero or negative ms is reported as the bare number.
        String ms_str = (ms > 0) ? ((ms / time_rate * time_rate) + "~" + ((ms / time_rate + 1) * time_rate) + "ms") : ms + "";

        // Fixed coarse buckets with inclusive upper bounds, unlike the half-open buckets above.
        String ms_str_2 = ms <= 250 ? "0~250ms" : (ms <= 500 ? "250~500ms" : (ms <= 1000 ? "500~1000ms" : "1000+ms"));


        Map<String, Object> map = new HashMap<>();
        map.put("method", method);
        map.put("host", UrlUtils.INSTANCE.getHost2(url));
        map.put("http_code", "" + status);
        map.put("resp_body_size", "" + size_str);
        map.put("duration", ms_str);
        map.put("duration_wide_scope", ms_str_2);
        // Only the class name is sent, and "null" when there was no failure.
        map.put("exception", (exception != null) ? exception.getClass().getName() : "null");

        reportEvent("NetworkRequest", map);
    }


    public static void trackSaEvent(String saEvent, boolean saEnableTrack) {
        Map<String, Object> map = new HashMap<>();
        map.put("sa_event", saEvent);
        map.put("api_version", "" + ApiConfig.INSTANCE.getApiVersion());
        map.put("settings_load_succeed", "" + SettingManager.getInstance().getSettings().isLoadedSucceed());
        map.put("sa_enable_track", "" + saEnableTrack);

        reportEvent("SATrackEvent", map);
    }


    public static void trackSettingsLoaded(boolean succeed, long errorCode, long httpCode, Exception exception) {
        Map<String, Object> map = new HashMap<>();
        map.put("succeed", "" + succeed);
        map.put("error_code", "" + errorCode);
        map.put("http_code", "" + httpCode);
        map.put("exception", "" + exception);
        map.put("api_version", "" + ApiConfig.INSTANCE.getApiVersion());

        reportEvent("SettingsLoaded", map);
    }

    public static void trackTbsReader(Context context, String filePath) {
        // Dots are stripped and case is lowered before the support checks, so ".PDF" is checked as
        // "pdf".
        String fileExt = FileTypes.getFileExtension(filePath).replaceAll("\\.", "").toLowerCase();
        boolean support = TbsReaderView.isSupportExt(context, fileExt);
        boolean isSupportExt = ReaderWizard.isSupportExt(fileExt);
        boolean isSupportCurrentPlatform = ReaderWizard.isSupportCurrentPlatform(context);


        Map<String, Object> map = new HashMap<>();
        map.put("file_ext_name", "" + fileExt);
        map.put("file_mime_type", "" + FileTypes.getMimeType(filePath));
        map.put("file_support_info", fileExt + ",Support->" + support + "(P:" + isSupportCurrentPlatform + ",Ext:" + isSupportExt + ")");
        map.put("TbsReaderView.isSupportExt", "" + support);
        map.put("ReaderWizard.isSupportExt", "" + isSupportExt);
        map.put("ReaderWizard.isSupportCurrentPlatform", "" + isSupportCurrentPlatform);

        reportEvent("TbsReader", map);
    }

    public static void trackSameDay(String pageName, Boolean isSameDay, Boolean saEnableTrack) {
        Map<String, Object> map = new HashMap<>();
        map.put("sa_enable_track", "" + saEnableTrack);
        map.put("is_same_day", "" + isSameDay);

        // The page name is the event name itself.
        reportEvent(pageName, map);
    }

    private static void reportEvent(String eventName, Map<String, Object> properties) {
        // All tracked events funnel through here with string values.
        MobclickAgent.onEventObject(App.getAppContext(), eventName, properties);
    }

    public static void trackPublicProps(JSONObject publicProps) {
        // The null flag is reported as "sa_enable_track" = "null".
        EventTracker.trackEvent("PublicProps", publicProps, null);
    }
}
