package com.ellerio.quan.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.databinding.ItemWalletMoneyText2Binding;
import com.ellerio.quan.utils.ViewUtils;

/**
 * A wallet amount like WalletMoneyTextView, plus a description line. Tapping the description shows
 * it in a dialog that can also open customer service.
 */
public class WalletMoneyTextView2 extends FrameLayout {
    private final ItemWalletMoneyText2Binding views;

    public WalletMoneyTextView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalletMoneyTextView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        views = ItemWalletMoneyText2Binding.inflate(LayoutInflater.from(context), this, true);
        setOnQuestionClickListener(null);
        setDescription(null, null, null);
        setMoney(0);
    }

    @SuppressLint("DefaultLocale")
    public void setMoney(long amount) {
        // Cents, shown like WalletMoneyTextView: 12345 becomes "¥ 123.45".
        views.tvMoney.setText(String.format("¥ %.2f", amount / 100.0));
    }

    public void setMoneyType(String type) {
        views.tvMoneyType.setText(type);
    }

    public void setOnQuestionClickListener(OnClickListener listener) {
        // A null listener hides the button.
        ViewUtils.setVisibilityIfChanged(views.vQuestion, listener == null ? GONE : VISIBLE);
        views.vQuestion.setOnClickListener(listener);
    }

    /**
     * Shows the title as the description line; a tap on it opens a dialog with that title, the
     * action text as its closing button and, when a url is given, a button to customer service.
     */
    public void setDescription(String actionText, String title, String customerUrl) {
        views.tvDescription.setText(title);
        ViewUtils.setVisibilityIfChanged(views.tvDescription, TextUtils.isEmpty(title) ? GONE : VISIBLE);
        views.tvDescription.setOnClickListener(TextUtils.isEmpty(title) ? null : v -> {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext())
                    .setTitle(title)
                    .setPositiveButton(actionText, null);
            if (!TextUtils.isEmpty(customerUrl)) {
                dialog.setNeutralButton(R.string.customer_service, (d, which) -> openUrl(customerUrl));
            }
            dialog.show();
        });
    }

    private void openUrl(String url) {
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // No browser on the device: the dialog just closes.
        }
    }
}
