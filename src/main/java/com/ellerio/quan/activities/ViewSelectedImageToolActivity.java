/*
 * Opens the selected-image viewer for a result, passing every argument unchanged to the base
 * class's startForResult with this class as the target activity.
 */
package com.ellerio.quan.activities;

import android.app.Activity;

import java.util.List;
import java.util.Set;

public class ViewSelectedImageToolActivity extends BaseViewSelectedImageActivity {

  public static void startForResult(Activity from, List<String> uris, int index, Set<Integer> imageIdx,
    long totalSize, int existImageCount, int requestCode) {
    startForResult(from, ViewSelectedImageToolActivity.class, uris, index, imageIdx, totalSize, existImageCount, requestCode);
  }
}
