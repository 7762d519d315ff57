package com.ellerio.quan.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.ellerio.quan.R;

/**
 * The modal progress shown while an invitation is being accepted or refused.
 */
class InvitationDialog extends ProgressDialog {

    InvitationDialog(Context context, Activity owner) {
        super(context);
        setOwnerActivity(owner);
        setMessage(context.getString(R.string.processing));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
