/*
 * Forwards a payment result broadcast to the screen that started the payment. onReceive reads the
 * pay status and prepay id, maps the start_class_name extra to one of three activities, and starts
 * that activity with both values under new extra keys. An empty or unrecognised name starts
 * nothing.
 */
package com.ellerio.quan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ellerio.quan.activities.AdmireActivity;
import com.ellerio.quan.activities.GroupPreviewActivity;
import com.ellerio.quan.activities.QuestionEditorActivity;
import pay.PayStatus;

public class WXPayCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PayStatus payStatus = (PayStatus) intent.getSerializableExtra("extra_pay_status");
        String prepayId = intent.getStringExtra("extra_prepay_id");

        String who = intent.getStringExtra("start_class_name");
        if (!TextUtils.isEmpty(who)) {
            Class<?> cls = null;
            switch (who) {
                case "QuestionEditorActivity":
                    cls = QuestionEditorActivity.class;
                    break;
                case "PreviewGroupActivity":
                    cls = GroupPreviewActivity.class;
                    break;
                case "AdmireActivity":
                    cls = AdmireActivity.class;
                    break;
            }
            if (cls != null) {
                Intent i = new Intent(context, cls);
                i.putExtra("extra_in_wx_pay_status", payStatus);
                i.putExtra("extra_in_wx_pay_prepay_id", prepayId);
                // A broadcast receiver's context is not an activity, so starting an activity from
                // it needs the new-task flag.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
    }
}
