package com.ellerio.quan.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ellerio.quan.views.MultiStateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The binding classes inflate their layouts and find every bound view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
    private final LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());

    @Test
    public void transactionItemBindsItsViews() {
        ItemTransactionBinding binding = ItemTransactionBinding.inflate(inflater);
        assertNotNull(binding.tvDescription);
        assertNotNull(binding.ivType);
        assertSame(binding.getRoot(), binding.tvTime.getParent());
    }

    @Test
    public void screensOfOtherPartsBindTheirViews() {
        // EasySelectImageActivity looks its views up itself (its binding class is unused).
        android.view.View select = inflater.inflate(com.ellerio.quan.R.layout.activity_easy_select_image, null);
        assertNotNull(select.findViewById(com.ellerio.quan.R.id.activity_easy_select_image_gallery).getForeground());

        DialogRenewBinding renew = DialogRenewBinding.inflate(inflater);
        assertNotNull(renew.dialogRenewConfig);
        assertNotNull(renew.dialogRenewImage3);

        ItemPushChannelBinding channel = ItemPushChannelBinding.inflate(inflater);
        assertNotNull(channel.cbSelector);
        assertNotNull(channel.vRoot.getForeground());
    }

    @Test
    public void multiStateViewShowsOneStateAtATime() {
        FragmentCheckinRankingListBinding binding = FragmentCheckinRankingListBinding.inflate(inflater);
        MultiStateView msv = binding.multiStateView;
        assertNotNull(binding.recyclerView);

        msv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        View loading = msv.getView(MultiStateView.VIEW_STATE_LOADING);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, binding.recyclerView.getVisibility());

        msv.setErrorViewText("offline");
        msv.showError();
        assertEquals(View.GONE, loading.getVisibility());
        TextView title = msv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(com.ellerio.quan.R.id.title_view);
        assertEquals("offline", title.getText().toString());
        assertEquals(MultiStateView.VIEW_STATE_ERROR, msv.getViewState());

        // The ranking screen names its own empty view, whose text the fragment fills.
        assertNotNull(msv.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(com.ellerio.quan.R.id.txv_text));

        msv.showContent();
        assertEquals(View.VISIBLE, binding.recyclerView.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }
}
