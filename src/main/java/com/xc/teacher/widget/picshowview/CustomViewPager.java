/*
 * A ViewPager whose touch dispatch swallows IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown by the base class, so a bad touch sequence ends the event
 * instead of crashing.
 */
package com.xc.teacher.widget.picshowview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		try {
			return super.dispatchTouchEvent(event);
		} catch (IllegalArgumentException e) { // swallow errors raised while dispatching touch events
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		// Reached only after one of the caught exceptions, and reports the event as not consumed.
		return false;
	}
}
