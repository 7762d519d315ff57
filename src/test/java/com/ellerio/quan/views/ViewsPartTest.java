/*
 * Exercises the app's custom views under Robolectric. Each test builds a view directly in a themed
 * context, drives it by calls, clicks, touches or measure passes, and asserts the callbacks,
 * alpha, sizes or state that result. Tests that run under App switch Fresco to its Java code and
 * preload the image pipeline first, then reset shared process state through StartActivityTest in a
 * finally block. The music row test instead opens its own ObjectBox store on ObBoxes before
 * building the row.
 */
package com.ellerio.quan.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.test.core.app.ApplicationProvider;

import com.ellerio.quan.App;
import com.ellerio.quan.ObjectBoxModel;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.StartActivityTest;
import com.ellerio.quan.audio.view.PlayerPanelView;
import com.ellerio.quan.data.dynamic.DynamicAction;
import com.ellerio.quan.data.dynamic.DynamicSummary;
import com.ellerio.quan.data.utils.DynamicUtils;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.views.alpha.AlphaFrameLayout;
import com.ellerio.quan.views.alpha.ClickAlphaTextView;
import com.ellerio.quan.views.dynamic.DynamicItemView;
import com.ellerio.quan.views.dynamic.DynamicTopicItemView;
import com.ellerio.quan.views.dynamic.DynamicsLinearLayout;
import com.ellerio.quan.views.dynamic.DynamicsLinearLayoutListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import app.manager.ObBoxes;

/**
 * The list dialog's items and lifecycle callbacks, the alpha views' press feedback and disabled
 * alpha, and the app's own widgets: identity image slots, flow layout, number picker, easy list,
 * wheel, date picker, wave, player panel, a dynamic's text, a dynamic's image row and the
 * prominent dynamics' taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewsPartTest {

    private Context themed() {
        // AppCompat widgets and AlertDialog need AppCompat theme attributes, which the bare
        // application context lacks, so the light theme is wrapped around it.
        return new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    @Test
    public void listDialogHandsTheClickedItemsTagToItsListenerAndReportsItsLifecycle() {
        List<String> events = new ArrayList<>();
        // Each item carries a tag, and the tag, not the position, is what its listener receives.
        ListDialog dialog = new ListDialog(themed())
                .addItemWithTag("first", tag -> events.add("first:" + tag), "t1")
                .addItemWithTag("second", tag -> events.add("second:" + tag), "t2");
        dialog.setLifecycleListener(new ListDialog.DialogCallbacks() {
            @Override public void onDismissed() { events.add("dismissed"); }
            @Override public void onShown() { events.add("shown"); }
            @Override public void onPreShow() { events.add("preShow"); }
        });
        dialog.show();

        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second item, so only its listener should fire, receiving t2.
        shown.getListView().performItemClick(null, 1, 1);
        // Lets the dismissal that follows the click run, so that onDismissed is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        // The order is checked as well as the content: preShow, shown, the item's callback, then
        // dismissed.
        assertEquals(List.of("preShow", "shown", "second:t2", "dismissed"), events);
    }

    @Test
    public void listDialogWithoutItemsShowsNothing() {
        List<String> events = new ArrayList<>();
        ListDialog dialog = new ListDialog(themed());
        dialog.setLifecycleListener(new ListDialog.DialogCallbacks() {
            @Override public void onDismissed() { events.add("dismissed"); }
            @Override public void onShown() { events.add("shown"); }
            @Override public void onPreShow() { events.add("preShow"); }
        });
        // With no items, show does nothing at all, not even the preShow callback.
        dialog.show();
        assertEquals(List.of(), events);
    }

    @Test
    public void alphaLayoutShowsPressAlphaWhilePressedAndUnableAlphaWhenDisabled() {
        AlphaFrameLayout layout = new AlphaFrameLayout(themed(), null);
        // The first pair sets the alpha while pressed, 0.5, and after release, 0.8. The second
        // pair sets enabled, 1, and disabled, 0.3. Before any touch, the enabled alpha of 1
        // applies.
        layout.getAlphaHelper().setAlphas(0.5f, 0.8f);
        layout.getAlphaHelper().setEnableUnableAlphas(1f, 0.3f);
        assertEquals(1f, layout.getAlpha(), 0f);

        long t = SystemClock.uptimeMillis();
        // onTouchEvent is called directly, without dispatch, so the view's own handler sets the
        // alpha on down and up.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0.5f, layout.getAlpha(), 0f);
        layout.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(0.8f, layout.getAlpha(), 0f);

        layout.setEnabled(false);
        assertEquals(0.3f, layout.getAlpha(), 0f);
        // A disabled view gets no press feedback.
        layout.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0.3f, layout.getAlpha(), 0f);
    }

    @Test
    @Config(application = App.class)
    public void identityImagesSlotsHandEachTapToItsAction() throws Exception {
        try {
            // The app's image pipeline, started as App's setup does on a host without Fresco's native code.
            com.facebook.imagepipeline.core.NativeCodeSetup.setUseNativeCode(false);
            ImageLoader.preloadImage();
            List<String> events = new ArrayList<>();
            IdentityImagesLayout layout = new IdentityImagesLayout(themed(), null);
            layout.setOnActionListener(new IdentityImagesLayout.ImagesLayoutListener() {
                @Override public void onAddClick(IdentityImagesLayout l) { events.add("add"); }
                @Override public void onImageClick(IdentityImagesLayout l, String uri) { events.add("image:" + uri); }
                @Override public void onImageRemoved(IdentityImagesLayout l, String uri) { events.add("removed:" + uri); }
            });
            // As the identity editor sets it: two slots, the first holding an image, the second empty.
            layout.setLimit(2, true);
            layout.addImage("file:///id.jpg");
            // The slots are the container's children. Child 1 is the empty slot with the add
            // button, and child 0 holds the image with its delete button.
            ViewGroup slots = layout.findViewById(R.id.container);
            slots.getChildAt(1).findViewById(R.id.add).performClick();
            slots.getChildAt(0).findViewById(R.id.identity_image).performClick();
            slots.getChildAt(0).findViewById(R.id.delete).performClick();

            // The taps must reach add, image and removed in that order, and the removal must also
            // empty getImageUris.
            assertEquals(List.of("add", "image:file:///id.jpg", "removed:file:///id.jpg"), events);
            assertEquals(List.of(), layout.getImageUris());
        } finally {
            // Runs even if an assert fails, because App and the image pipeline leave process-wide
            // state behind.
            new StartActivityTest().resetProcessState();
        }
    }

    @Test
    public void flowLayoutMeasuresAChildAddedWithPlainLayoutParams() {
        FlowLayout flow = new FlowLayout(themed(), null);
        // A plain ViewGroup.LayoutParams rather than FlowLayout's own type must still be accepted
        // and measured. One child 30 high gives a height of 30.
        flow.addView(new View(themed()), new ViewGroup.LayoutParams(40, 30));
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(30, flow.getMeasuredHeight());
    }

    @Test
    public void flowLayoutLeavesNoRoomForAGoneChild() {
        FlowLayout flow = new FlowLayout(themed(), null);
        flow.addView(new View(themed()), new ViewGroup.LayoutParams(40, 30));
        View gone = new View(themed());
        gone.setVisibility(View.GONE);
        // The gone child is 50 high. If it took room, the three 40-wide children (120) would
        // overflow the 100 width and wrap, doubling the height to 60. Skipping it leaves 40 + 40 =
        // 80 in one row.
        flow.addView(gone, new ViewGroup.LayoutParams(40, 50));
        flow.addView(new View(themed()), new ViewGroup.LayoutParams(40, 30));
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The two shown children fit one row of 100.
        assertEquals(30, flow.getMeasuredHeight());
    }

    @Test
    public void flowLayoutLetsAChildAddedWithoutLayoutParamsWrapItsContent() {
        FlowLayout flow = new FlowLayout(themed(), null);
        TextView tag = new TextView(themed());
        tag.setText("tag");
        // With no params given, the layout supplies defaults. A measured width under 300 shows
        // they wrap the text rather than fill the 300-wide parent.
        flow.addView(tag);
        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(tag.getMeasuredWidth() < 300);
    }

    @Test
    public void numberPickerAddsAndStylesAChildGivenWithoutLayoutParams() {
        CustomNumberPicker picker = new CustomNumberPicker(themed());
        EditText field = new EditText(themed());
        // The field is added last, and inside addView the picker must set its text colour to the
        // value asserted below.
        picker.addView(field);
        assertSame(field, picker.getChildAt(picker.getChildCount() - 1));
        assertEquals(0xFF16B998, field.getCurrentTextColor());
    }

    @Test
    public void easyListViewAsksForTheNextPageAfterAPageServedInsideTheRequest() {
        EasyListView list = new EasyListView(themed());
        list.setLoadMoreEnable(true);
        // Load more is enabled and a first load has finished, so the list is idle and ready to ask
        // for a page.
        list.finishLoad(true);
        List<String> events = new ArrayList<>();
        // A page served from a cache: the listener finishes the load before it returns.
        list.setLoadMoreListener(view -> {
            events.add("page");
            view.finishLoad(true);
        });
        // The arguments are first visible, visible count and total. The first call shows all 3 of
        // 3 items and so reaches the end. The second, after the page grew the total to 6, reaches
        // the end again at 3 + 3 = 6.
        list.onScroll(list, 0, 3, 3);
        list.onScroll(list, 3, 3, 6);
        // Two requests show the list left its loading state, even though finishLoad ran inside the
        // listener call.
        assertEquals(List.of("page", "page"), events);
    }

    @Test
    public void wheelWithASingleItemMeasures() {
        // A percent range whose lowest and highest are the same gives the wheel one item.
        WheelView wheel = new WheelView(themed(), null);
        wheel.setItems(List.of("5"));
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Even a single item must give the wheel a positive height.
        assertTrue(wheel.getMeasuredHeight() > 0);
    }

    @Test
    public void wheelGivenAFocusAfterLayoutSelectsThatItemFromItsMiddleRow() {
        WheelView wheel = new WheelView(themed(), null);
        wheel.setItems(List.of("10", "20", "30", "40", "50"));
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        wheel.measure(width, height);
        // The focus is set only after a full measure and layout, and measure then runs again. This
        // is the order the test covers.
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());

        wheel.setFocusIndex(2);
        wheel.measure(width, height);
        // A short drag settles back on the middle row, and the wheel selects what that row shows.
        long t = SystemClock.uptimeMillis();
        // Down at y 10 and up at y 12 is a 2-pixel drag, too short to pass a row, so the index
        // stays 2.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 12, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 12, 0));
        assertEquals(2, wheel.getFocusIndex());
    }

    @Test
    public void datePickerKeepsTodayAsItsFirstDateAfterALaterYearIsShown() {
        XMQDatePicker picker = new XMQDatePicker(themed(), null);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.YEAR, 1);
        picker.setDefaultChooseDate(later);

        // Today is still the first date the picker offers, so it can be chosen again.
        Calendar today = Calendar.getInstance();
        // Only the year of getCalendar is compared with today's.
        picker.setDefaultChooseDate(today);
        assertEquals(today.get(Calendar.YEAR), picker.getCalendar().get(Calendar.YEAR));
    }

    @Test
    @Config(application = App.class)
    public void dynamicTopicItemKeepsTheColouredNameInItsText() throws Exception {
        // The item's image views read the app's image pipeline, as in the identity case.
        com.facebook.imagepipeline.core.NativeCodeSetup.setUseNativeCode(false);
        ImageLoader.preloadImage();
        try {
            // The activity is built but not taken through its lifecycle. With AppTheme set, it
            // serves only as a context for the item's layout.
            Activity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
            activity.setTheme(R.style.AppTheme);
            DynamicTopicItemView item = new DynamicTopicItemView(activity);
            // makeFontText colours Tom with #ff0000. setContentText must render that as styled
            // text: the plain string carries no markup, and one ForegroundColorSpan covers
            // characters 0 to 3.
            item.setContentText(DynamicUtils.makeFontText("Tom", "#ff0000") + " joined the group", true, false);

            Spanned text = (Spanned) ((TextView) item.findViewById(R.id.tv_text)).getText();
            assertEquals("Tom joined the group", text.toString());
            assertEquals(1, text.getSpans(0, 3, ForegroundColorSpan.class).length);
        } finally {
            new StartActivityTest().resetProcessState();
        }
    }

    @Test
    @Config(application = App.class)
    public void prominentDynamicHandsAnAvatarTapAndAnItemTapOnAsThemselves() throws Exception {
        // The item's image views read the app's image pipeline, as in the identity case.
        com.facebook.imagepipeline.core.NativeCodeSetup.setUseNativeCode(false);
        ImageLoader.preloadImage();
        try {
            Activity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
            activity.setTheme(R.style.AppTheme);
            List<String> events = new ArrayList<>();
            // The listener records which callback each tap reaches.
            DynamicsLinearLayout layout = new DynamicsLinearLayout(activity);
            layout.setOnActionListener(new DynamicsLinearLayout.OnActionListener() {
                @Override public void onItemClick(DynamicsLinearLayout l, DynamicSummary d) { events.add("item"); }
                @Override public void onItemLongClick(DynamicsLinearLayout l, DynamicSummary d) { events.add("itemLong"); }
                @Override public void onCommentClick(DynamicsLinearLayout l, DynamicSummary d) { events.add("comment"); }
                @Override public void onAvatarClick(DynamicsLinearLayout l, DynamicSummary d) { events.add("avatar"); }
                @Override public void onMoreClick(DynamicsLinearLayout l, DynamicSummary d) { events.add("more"); }
            });
            // A row as DynamicsLinearLayout.setData makes it: tagged with its dynamic.
            DynamicItemView item = new DynamicItemView(activity);
            // The row's tag is the dynamic the callbacks hand on, so it is set before the taps.
            item.setTag(new DynamicSummary.Builder(null, 1L, DynamicAction.FOLLOWEE_JOIN_GROUP, 1000L).build());
            // Forwards the row's actions to the listener set on the layout.
            item.setOnActionListener(new DynamicsLinearLayoutListener(layout));
            item.findViewById(R.id.sdv_avatar).performClick();
            item.findViewById(R.id.vItemRoot).performClick();

            // The avatar tap must reach only onAvatarClick and the root tap only onItemClick, in
            // that order.
            assertEquals(List.of("avatar", "item"), events);
        } finally {
            new StartActivityTest().resetProcessState();
        }
    }

    @Test
    @Config(application = App.class)
    public void dynamicImageGroupTakesItsImageHeightFromItsOwnAttribute() throws Exception {
        try {
            // The app's image pipeline, started as App's setup does on a host without Fresco's native code.
            com.facebook.imagepipeline.core.NativeCodeSetup.setUseNativeCode(false);
            ImageLoader.preloadImage();
            // Pixel values avoid density scaling, so the slot's sizes equal the numbers given: 40
            // wide, 30 high.
            AttributeSet attrs = Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.dynamicImageGroup_imageWidth, "40px")
                    .addAttribute(R.attr.dynamicImageGroup_imageHeight, "30px")
                    .build();
            DynamicImageGroup group = new DynamicImageGroup(themed(), attrs);
            // The slot added at once takes the styled width and height.
            assertEquals(40, group.getChildAt(0).getLayoutParams().width);
            assertEquals(30, group.getChildAt(0).getLayoutParams().height);
        } finally {
            new StartActivityTest().resetProcessState();
        }
    }

    @Test
    public void waveRisesToTheLevelItIsGiven() {
        WaveHelperView wave = new WaveHelperView(themed(), null);
        wave.updateWaterLevel(0.3f);
        // Ending the animation leaves the water where it was rising to.
        wave.stopAnimation();
        // The tolerance of 0.0001 allows for float rounding in the animated value.
        assertEquals(0.3f, wave.getWaterLevelRatio(), 0.0001f);
    }

    @Test
    public void waveGivenANewLevelKeepsItAfterTheEarlierRiseWouldHaveEnded() {
        WaveHelperView wave = new WaveHelperView(themed(), null);
        wave.updateWaterLevel(0.8f);
        // The later level, 0.3, must win over the rise to 0.8 that was started first.
        wave.updateWaterLevel(0.3f);
        wave.stopAnimation();
        // The earlier rise to 0.8 takes 2 seconds; it no longer moves the water.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0.3f, wave.getWaterLevelRatio(), 0.0001f);
    }

    @Test
    @Config(application = App.class)
    public void playerPanelReportsPlayingWhenPauseIsTappedDuringPlayback() throws Exception {
        try {
            // The panel's avatar is a drawee view: the app's image pipeline, as in the identity case.
            com.facebook.imagepipeline.core.NativeCodeSetup.setUseNativeCode(false);
            ImageLoader.preloadImage();
            List<Boolean> reported = new ArrayList<>();
            // Each tap must report the state at the moment of the tap: false while playing, true
            // while paused.
            PlayerPanelView panel = new PlayerPanelView(themed(), null);
            panel.setMOnActionListener(new PlayerPanelView.PlayerPanelActionListener() {
                @Override public void onNext(PlayerPanelView view, int index, int count) { }
                @Override public void onClose(PlayerPanelView view) { }
                @Override public void onPlayOrPause(PlayerPanelView view, boolean isPaused) { reported.add(isPaused); }
                @Override public void onPrevious(PlayerPanelView view, int index, int count) { }
                @Override public void onSeek(PlayerPanelView view, float progress) { }
            });
            panel.setPlaying(true);
            panel.findViewById(R.id.v_play_or_pause).performClick();
            panel.setPlaying(false);
            panel.findViewById(R.id.v_play_or_pause).performClick();
            // One report per tap, in order.
            assertEquals(List.of(false, true), reported);
        } finally {
            new StartActivityTest().resetProcessState();
        }
    }

    @Test
    public void clickAlphaTextWithoutUnableAlphaKeepsItsEnableAlphaWhenDisabled() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pressAlpha, "0.5")
                .addAttribute(R.attr.enableAlpha, "0.8")
                .build();
        // Only press and enable alpha are given, with no unable alpha.
        ClickAlphaTextView view = new ClickAlphaTextView(themed(), attrs);
        view.setEnabled(false);
        assertEquals(0.8f, view.getAlpha(), 0f);
    }

    @Test
    public void musicRowFollowsThePlayerOnlyWhileAttached() throws Exception {
        // The player reads its current audio from ObjectBox: a store of its own, as App's setup opens one (x86 only).
        ObBoxes.boxStore = ObjectBoxModel.createStoreConfig()
                .directory(new File(ApplicationProvider.getApplicationContext().getFilesDir(), "objectbox")).build();
        // setup takes the activity through create, start and resume, so its lifecycle registry is
        // live.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout list = new FrameLayout(host);
        host.setContentView(list);
        // A FragmentActivity's lifecycle is a LifecycleRegistry, cast here to read its observer
        // count.
        LifecycleRegistry lifecycle = (LifecycleRegistry) host.getLifecycle();
        // The observer count before the row exists is the baseline.
        int observers = lifecycle.getObserverCount();
        MusicPlayerViewImpl row = new MusicPlayerViewImpl(
                new ContextThemeWrapper(host, androidx.appcompat.R.style.Theme_AppCompat_Light), true);
        // A list row scrolled out and back in: the list detaches it, then attaches it again.
        list.addView(row);
        list.removeView(row);
        // A detach must remove what the attach added, leaving no observer behind.
        assertEquals(observers, lifecycle.getObserverCount());
        list.addView(row);
        // Attaching again must add exactly one observer, so the row observes the host only while
        // attached.
        assertEquals(observers + 1, lifecycle.getObserverCount());
    }

    @Test
    public void fadeInDuringAFadeOutLeavesTheViewShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(host);
        host.setContentView(view);
        // The fade-in is asked for once the fade-out has started, while it still runs.
        ViewAnimations.fadeOut(view, 300, new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                ViewAnimations.fadeIn(view, 300);
            }
        });
        // One second outlasts both 300 ms animations. The fade-in, started after the fade-out
        // began, must leave the view visible rather than hidden when the fade-out ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
