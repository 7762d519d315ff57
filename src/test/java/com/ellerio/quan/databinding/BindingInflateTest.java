package com.ellerio.quan.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The binding classes inflate their layouts and find every bound view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
    @Test
    public void transactionItemBindsItsViews() {
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        ItemTransactionBinding binding = ItemTransactionBinding.inflate(inflater);
        assertNotNull(binding.tvDescription);
        assertNotNull(binding.ivType);
        assertSame(binding.getRoot(), binding.tvTime.getParent());
    }
}
