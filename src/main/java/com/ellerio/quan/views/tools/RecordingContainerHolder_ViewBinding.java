/*
 * Binds the four wave views and the stop button of a RecordingContainerHolder by ID and clears
 * them on unbind(). A second unbind() throws because the target is already null.
 */
package com.ellerio.quan.views.tools;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ellerio.quan.R;

import butterknife.internal.Utils;

public class RecordingContainerHolder_ViewBinding implements Unbinder {
  private RecordingContainerHolder target;

  @UiThread
  public RecordingContainerHolder_ViewBinding(RecordingContainerHolder target, View source) {
    this.target = target;

    target.mWave1 = Utils.findRequiredView(source, R.id.wave_1, "field 'mWave1'");
    target.mWave2 = Utils.findRequiredView(source, R.id.wave_2, "field 'mWave2'");
    target.mWave3 = Utils.findRequiredView(source, R.id.wave_3, "field 'mWave3'");
    target.mWave4 = Utils.findRequiredView(source, R.id.wave_4, "field 'mWave4'");
    // The stop button must also be an ImageView; otherwise binding fails with an exception naming
    // mStopRecord.
    target.mStopRecord = Utils.findRequiredViewAsType(source, R.id.stop_record, "field 'mStopRecord'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingContainerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, any later holder call that reads one of these fields would throw.
    target.mWave1 = null;
    target.mWave2 = null;
    target.mWave3 = null;
    target.mWave4 = null;
    target.mStopRecord = null;
  }
}
