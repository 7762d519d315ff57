/*
 * Keeps a short list of payment orders, identified by prepay id, in memory and mirrors it as JSON
 * in a file in the app's files directory named for the current session user. The singleton reads
 * the file once, when it is first created. Each add or status change rewrites the whole file, and
 * adding also trims the list so the newest orders are kept.
 */
package app.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ellerio.quan.data.session.Session;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import json.JsonUtils;

import com.alibaba.fastjson.annotation.JSONField;

import pay.PayStatus;

import app.file2.IoUtils;

public class PayOrderCache {

    private final List<PayOrderInfo> payInfos = new ArrayList<>();

    private static PayOrderCache instance;

    private PayOrderCache(){

    }


    // Keeps only the five most recent orders, newest first.
    private void trimToLimit(){
        // A list of five or fewer entries stays in its current order without sorting.
        if (payInfos.size() <= 5){
            return;
        }
        // Sorts by createTime descending, so removing from the tail drops the oldest; e.g. with
        // six entries, the one with the smallest time is removed.
        Collections.sort(payInfos, new Comparator<PayOrderInfo>() {
            @Override
            public int compare(PayOrderInfo o1, PayOrderInfo o2) {
                if (o1 == o2){
                    return 0;
                }
                long time1 = o1.createTime;
                long time2 = o2.createTime;
                if (time1 > time2){
                    return -1;
                }else if (time1 < time2){
                    return 1;
                }
                return 0;
            }
        });
        while (payInfos.size() > 5){
            payInfos.remove(payInfos.size() - 1);
        }
    }

    /**
     * The user id is read on every call, so each account gets its own file.
     */
    private static File getCacheFile(Context context){
        long uid = Session.INSTANCE.getUserId();
        return new File(context.getFilesDir(), "wx_order_pay_info_" + uid);
    }

    /**
     * Only the first call uses the Context, to load the file; later calls return the already
     * loaded cache.
     */
    public static PayOrderCache getInstance(Context context){
        if (instance == null){
            synchronized (PayOrderCache.class){
                if (instance == null) {
                    PayOrderCache cache = new PayOrderCache();
                    cache.load(context);
                    instance = cache;
                }
            }
        }
        return instance;
    }

    /**
     * A missing, empty or unparsable file, or any read error, leaves the list empty; exceptions
     * are only printed.
     */
    private void load(Context context){
        payInfos.clear();
        try {
            String contents = IoUtils.readString(getCacheFile(context));
            if (!TextUtils.isEmpty(contents)){
                List<PayOrderInfo> infos = JsonUtils.fromJsonList(contents, PayOrderInfo.class);
                if (infos != null){
                    payInfos.addAll(infos);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void save(Context context){
        // Takes the same class lock as getInstance, so two saves never interleave their writes.
        synchronized (PayOrderCache.class){
            String json = JsonUtils.toJson(payInfos);
            IoUtils.writeString(getCacheFile(context), json);
        }
    }

    /**
     * Returns null for a null or empty id, or when nothing matches; null entries are skipped.
     */
    public PayOrderInfo findByPrepayId(String prepayId){
        if (TextUtils.isEmpty(prepayId)){
            return null;
        }
        for (PayOrderInfo info : payInfos){
            if (info == null){
                continue;
            }
            if (prepayId.equals(info.prepayId)){
                return info;
            }
        }
        return null;
    }

    public void addPayInfo(Context context, String prepayId, String orderNo){
        PayOrderInfo wo = new PayOrderInfo();
        wo.prepayId = prepayId;
        wo.orderNo = orderNo;
        wo.createTime = System.currentTimeMillis();
        // equals compares prepayId only, so an older entry with the same id is replaced by this
        // one, which has a new time and no status.
        if (payInfos.contains(wo)){
            payInfos.remove(wo);
        }
        payInfos.add(0, wo);
        trimToLimit();
        save(context);
    }

    /**
     * SUCCESS, ERROR and CANCEL are stored as lowercase strings, and null or any other status
     * clears the field. Nothing is written when no entry has this prepay id.
     */
    public void updateStatus(Context context, String prepayId, PayStatus status){
        PayOrderInfo payInfo = findByPrepayId(prepayId);
        if (payInfo != null){
            if (status == null){
                payInfo.status = null;
            }else {
                switch (status){
                    case SUCCESS:
                        payInfo.status = "success";
                        break;

                    case ERROR:
                        payInfo.status = "error";
                        break;

                    case CANCEL:
                        payInfo.status = "cancel";
                        break;

                    default:
                        payInfo.status = null;
                        break;
                }
            }
            save(context);
        }
    }


    public static class PayOrderInfo implements Serializable {
        @JSONField(name = "prepay_id")
        public String prepayId;

        @JSONField(name = "order_no")
        public String orderNo;

        @JSONField(name = "create_time")
        public long createTime;

        @JSONField(name = "status")
        public String status;

        /**
         * Identity is the prepay id alone, so two entries with null ids are equal; hashCode
         * follows the same rule.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PayOrderInfo payOrderInfo = (PayOrderInfo) o;

            return prepayId != null ? prepayId.equals(payOrderInfo.prepayId) : payOrderInfo.prepayId == null;
        }

        @Override
        public int hashCode() {
            return prepayId != null ? prepayId.hashCode() : 0;
        }
    }
}
