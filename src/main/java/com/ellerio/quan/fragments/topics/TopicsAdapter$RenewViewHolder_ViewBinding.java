/*
 * Looks up the four text views of a RenewViewHolder inside the given root view and stores them in
 * the holder's fields, then clears those fields again on unbind. Each lookup is required, so a
 * layout missing any of the four ids, or holding a non-TextView there, fails during construction.
 * Only one unbind is allowed.
 */
package com.ellerio.quan.fragments.topics;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;

public class TopicsAdapter$RenewViewHolder_ViewBinding implements Unbinder {
    private TopicsAdapter.RenewViewHolder target;

    public TopicsAdapter$RenewViewHolder_ViewBinding(TopicsAdapter.RenewViewHolder target, View source) {
        this.target = target;

        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicsAdapter.RenewViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind hit the exception above.
        this.target = null;

        target.tvDescription = null;
        target.tvDays = null;
        target.tvClose = null;
        target.tvRenew = null;
    }

}
