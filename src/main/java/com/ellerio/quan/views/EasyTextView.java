/*
 * Text view that handles taps on ClickableSpans itself. For down and up touches it maps the touch
 * point to a character offset; over a span, down records the press time and goes to the default
 * handler, while up fires the first span's onClick only if the press was shorter than the
 * long-press timeout. Both are then consumed; other actions and touches off spans use the default
 * handling.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.ellerio.quan.utils.LogUtils;
import com.ellerio.quan.utils.TimeUtils;

public class EasyTextView extends TextView {

	/**
	 * Set on a down touch over a span and compared on the matching up touch.
	 */
	private long pressTime;

	public EasyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EasyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EasyTextView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		boolean result = false;
		if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
			// 不是点击事件，照常处理
			result = super.onTouchEvent(event);
		} else {
			CharSequence text = getText();
			Spannable spannable = Spannable.Factory.getInstance().newSpannable(
					text);

			int x = (int) event.getX();
			int y = (int) event.getY();
			// Converts view coordinates to layout coordinates; for example, touch x 50 with left
			// padding 10 and scrollX 0 gives 40.
			x -= getTotalPaddingLeft();
			y -= getTotalPaddingTop();
			x += getScrollX();
			y += getScrollY();

			Layout layout = getLayout();
			int line = layout.getLineForVertical(y);
			int offset = layout.getOffsetForHorizontal(line, x);

			// An empty range at offset returns every span that covers that character.
			ClickableSpan[] spans = spannable.getSpans(offset, offset,
					ClickableSpan.class);
			int count = spans.length;
			if (count != 0) {
				if (action == MotionEvent.ACTION_DOWN) {
					pressTime = TimeUtils.now();
					result = super.onTouchEvent(event);
				} else if (action == MotionEvent.ACTION_UP) {
					// 区分是否为长按触发
					long longPressDelay = ViewConfiguration
							.getLongPressTimeout();
					long timespan = TimeUtils.now() - pressTime;
					// A press as long as the timeout or longer counts as a long press and skips
					// onClick; with a 500 ms timeout, a 300 ms press clicks and a 600 ms press
					// does not.
					if (timespan < longPressDelay) {
						try {
							 // Only the first span at the offset is clicked; any exception is
							 // logged instead of propagated.
							 spans[0].onClick(this);
						} catch (Exception ex) {
							LogUtils.e("EasyTextView", "span error:" + ex.toString());
						}
					}
				}
				// Consumed for both down and up over a span, so the default handler never sees the
				// up.
				result = true;
			} else {
				result = super.onTouchEvent(event);
			}

		}
		return result;
	}

}
