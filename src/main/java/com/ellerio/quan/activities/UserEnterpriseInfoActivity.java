/*
 * Shows the current user's enterprise details: an amount, the enterprise name and the time it was
 * associated. onCreate first fills the views from the session's cached enterprise. It then asks
 * EnterpriseDelegate to refresh that data and redraws from the session when the call returns. On
 * failure it also shows the error as a toast.
 */
package com.ellerio.quan.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.UserEnterprise;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.XmqToolbar;

import account.session.EnterpriseDelegate;

public class UserEnterpriseInfoActivity extends BaseActivity {

    private TextView amountView;
    private TextView enterpriseNameView;
    private TextView associatedTimeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWindowBgStatusBarColorResource(R.color.xmq_white);
        setContentView(R.layout.activity_user_enterprise_info);

        initViews();
        loadEnterpriseInfo();
    }

    private void initViews() {
        XmqToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::onBackPressed);

        amountView = findViewById(R.id.tv_amount);
        enterpriseNameView = findViewById(R.id.tv_enterprise_name_value);
        associatedTimeView = findViewById(R.id.tv_associated_time_value);
    }

    private void loadEnterpriseInfo() {
        // Draws the cached data first so the screen is filled while the refresh runs. Both
        // callbacks redraw from the session, not from the callback argument.
        refreshEnterpriseInfo();
        EnterpriseDelegate.refreshEnterprise(new EnterpriseDelegate.EnterpriseCallback() {
            @Override
            public void onSuccess(UserEnterprise enterprise) {
                refreshEnterpriseInfo();
            }

            @Override
            public void onFailure(String errMsg) {
                refreshEnterpriseInfo();
                ToastUtils2.postLong(errMsg);
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void refreshEnterpriseInfo() {
        UserEnterprise enterprise = Session.INSTANCE.getUserEnterprise();
        if (enterprise != null) {
            // Divides the amount by 100 and shows two decimals, so 12345 becomes 123.45. The
            // default locale decides the decimal mark.
            amountView.setText(String.format("%.2f", enterprise.getAmount() / 100f));
            enterpriseNameView.setText(enterprise.getEnterpriseName());
            associatedTimeView.setText(DateUtils2.formatSlashDateTime(enterprise.getAssociatedTime()));
        } else {
            // With no enterprise in the session, all three fields are cleared.
            amountView.setText("");
            enterpriseNameView.setText("");
            associatedTimeView.setText("");
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserEnterpriseInfoActivity.class));
    }
}
