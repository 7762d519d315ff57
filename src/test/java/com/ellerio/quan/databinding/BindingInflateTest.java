/*
 * Inflates the module's generated view-binding classes and checks what they produce. One test
 * finds the folder that holds the compiled binding classes, calls each class's static
 * inflate(LayoutInflater) through reflection in an activity using the app's theme, and collects
 * every ClassCastException it meets. It runs App's deferred setup first and resets process state
 * afterwards. The other tests inflate named bindings with the plain Application's inflater and
 * check that views exist, sit under the right parent, or are switched by MultiStateView.
 */
package com.ellerio.quan.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.StartActivityTest;
import com.ellerio.quan.utils.GlobalPrefs;
import com.ellerio.quan.views.MultiStateView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The binding classes inflate their layouts and find every bound view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
    /**
     * Built from the plain Application context that the class-level Config selects, with no app
     * theme. Only the tests that do not scan every class use it; the scan makes its own inflater
     * from a themed activity.
     */
    private final LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());

    /** No binding class meets a view of another type than the one it names (a ClassCastException). */
    @Test
    @Config(application = App.class)
    public void everyBindingClassMeetsTheTypesItNames() throws Exception {
        // Their custom views read the app, its image pipeline and its store: App's deferred setup
        // (x86 only), in an activity of the app's theme.
        com.facebook.imagepipeline.core.NativeCodeSetup.setUseNativeCode(false);
        GlobalPrefs.INSTANCE.setProtocolAgreed(true);
        app.manager.DeferredRunner.INSTANCE.runPending();
        // The activity is only constructed, never taken through its lifecycle. The theme is set by
        // hand so that inflation through LayoutInflater.from(activity) resolves the app's theme
        // attributes.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        // Turns ItemTransactionBinding's own class resource into a File to find its folder. This
        // works only when classes sit on disk as files, because File(URI) accepts only file: URIs.
        File dir = new File(ItemTransactionBinding.class.getResource("ItemTransactionBinding.class").toURI()).getParentFile();
        // Every class file in the folder is tried, nested ones included; removing ".class" gives
        // the name passed to Class.forName.
        for (String name : dir.list()) {
            Method inflate;
            try {
                inflate = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""))
                        .getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException noSuchInflate) { // a <merge> layout, or not a binding class
                continue;
            }
            try {
                // The method is static, so the receiver is null. Anything thrown inside inflate
                // arrives wrapped in InvocationTargetException, and only ClassCastException causes
                // are recorded.
                inflate.invoke(null, LayoutInflater.from(activity));
            } catch (InvocationTargetException e) {
                // Walks the whole cause chain, because inflation usually wraps a view's exception
                // inside another one.
                for (Throwable t = e; t != null; t = t.getCause()) {
                    if (t instanceof ClassCastException) failed.add(name + ": " + t.getMessage());
                }
            }
        }
        // Resets before the assertion, so the reset still runs when the assertion fails.
        new StartActivityTest().resetProcessState();
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void transactionItemBindsItsViews() {
        ItemTransactionBinding binding = ItemTransactionBinding.inflate(inflater);
        assertNotNull(binding.tvDescription);
        assertNotNull(binding.ivType);
        // tvTime must be a direct child of the binding's root view.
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

        // In the loading state the loading view shows and the recycler view, the content, is gone.
        msv.setViewState(MultiStateView.VIEW_STATE_LOADING);
        View loading = msv.getView(MultiStateView.VIEW_STATE_LOADING);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, binding.recyclerView.getVisibility());

        // The text is set before showError, and the error view's title_view displays it.
        msv.setErrorViewText("offline");
        msv.showError();
        assertEquals(View.GONE, loading.getVisibility());
        TextView title = msv.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(com.ellerio.quan.R.id.title_view);
        assertEquals("offline", title.getText().toString());
        assertEquals(MultiStateView.VIEW_STATE_ERROR, msv.getViewState());

        // The ranking screen names its own empty view, whose text the fragment fills.
        assertNotNull(msv.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(com.ellerio.quan.R.id.txv_text));

        // showContent brings the recycler view back and hides the loading view again.
        msv.showContent();
        assertEquals(View.VISIBLE, binding.recyclerView.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }
}
