/*
 * Inflates the view_create_group layout into this FrameLayout from either constructor; the view
 * keeps no state and adds no behaviour beyond that layout.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ellerio.quan.R;

public class CreateGroupView extends FrameLayout {

  public CreateGroupView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public CreateGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.view_create_group, this);
  }
}
