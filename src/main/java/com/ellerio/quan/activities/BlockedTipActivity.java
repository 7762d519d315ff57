/*
 * Shows a non-cancelable alert telling the user the account is blocked, and its single button
 * hands control to LogoutDelegate, so the user cannot get back to the app's screens from here.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

import com.ellerio.quan.R;
import account.session.LogoutDelegate;

public class BlockedTipActivity extends BaseActivity {

    /**
     * The flag is added only when the context is not an Activity, because Android requires
     * FLAG_ACTIVITY_NEW_TASK to start an activity from an application or service context.
     */
    public static void start(Context activityContext) {
        Intent intent = new Intent(activityContext, BlockedTipActivity.class);
        if (!(activityContext instanceof Activity)) {
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activityContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No layout is set, so the dialog is the whole screen, and setCancelable(false) stops back
        // presses and outside taps from dismissing it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.blocked_tip_content)
                .setCancelable(false)
                .setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog's only listener logs the account out, clears local data and
                        // restarts the app.
                        LogoutDelegate.create(BlockedTipActivity.this, "BlockedTipActivity").logoutAndRestart();
                    }
                });

        alertDialogBuilder.show();
    }
}
