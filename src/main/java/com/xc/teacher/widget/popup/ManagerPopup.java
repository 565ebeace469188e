/*
 * Shows a bottom action sheet with a title, a list of items and a cancel button, sliding the panel
 * in on show and out on dismiss. A row tap starts the closing animation, then passes the item and
 * its position to the listener given at construction. Overriding dismiss makes every close path
 * animate, while dismissImmediately closes the window directly. The color setters return the
 * popup, so they can be chained after construction.
 */
package com.xc.teacher.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.widget.PopuListView;

import java.util.List;

/**
 * <p/>
 * 管理器
 */
public class ManagerPopup<T>  extends BasePopupWindow implements View.OnClickListener {

	public interface  ManagerSelectListener<T> {
		public void onItemSelected(T t, int position);
	}

	private TextView titleView;
	private PopuListView listView;
	private ManagerAdapter adapter;
	private ManagerSelectListener listener;
	private View contentLayout;
	private TextView cancelButton;


	public ManagerPopup(Context context, List<T> list, ManagerSelectListener listener) {
		super(context, R.layout.normal_manager_popu);
		this.listener = listener;
		titleView = (TextView) contentView.findViewById(R.id.title);
		cancelButton = (TextView) contentView.findViewById(R.id.cancel_btn);
		contentLayout = contentView.findViewById(R.id.layout_content);

		listView = (PopuListView) contentView.findViewById(R.id.listview);
		adapter =new ManagerAdapter(context);
		listView.setAdapter(adapter);
		adapter.setItems(list);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// dismiss only starts the exit animation, so the listener runs while the sheet is
				// still sliding out.
				dismiss();
				if (listener != null) {
					listener.onItemSelected((T)adapter.getItem(position), position);
				}
			}
		});
		contentView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * If the activity window is inactive, one retry is made after dismissDelay; if it is still
	 * inactive then, the sheet is not shown.
	 */
	public void show() {
		if (((Activity) context).getWindow().isActive()) {
			showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.actionsheet_in);
			// Fill after keeps the panel at the animation's end position instead of snapping back
			// to where it started.
			animation.setFillEnabled(true);
			animation.setFillAfter(true);
			contentLayout.startAnimation(animation);
		}else {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (((Activity) context).getWindow().isActive()) {
						showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
						Animation animation = AnimationUtils.loadAnimation(context, R.anim.actionsheet_in);
						animation.setFillEnabled(true);
						animation.setFillAfter(true);
						contentLayout.startAnimation(animation);
					}
				}
			}, dismissDelay);
		}
	}

	@Override
	public void dismiss() {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.actionsheet_out);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				contentLayout.setVisibility(View.INVISIBLE);
				// Closing is posted rather than done here, so the window is removed after this
				// animation callback has returned.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						// Any exception from closing is swallowed, so the visibility reset below
						// still runs.
						try{
							dismissImmediately();
						}catch (Exception e){

						}
						// Shown again for the next show of this popup
						contentLayout.setVisibility(View.VISIBLE);
					}
				});
			}
		});
		contentLayout.startAnimation(animation);
	}

	public void dismissImmediately() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.container:
				dismiss();
				// falls through

			case R.id.cancel_btn:
				dismiss();
				break;
		}
	}

	/**
	 * Takes a color resource ID, resolved when called; it returns the raw type, so a chained call
	 * after it loses T.
	 */
	public ManagerPopup setCancelTextColor(int resource) {
		cancelButton.setTextColor(context.getResources().getColor(resource));
		return this;
	}
	
	public ManagerPopup<T> setItemTextColor(int resource) {
		adapter.setTextColor(resource);
		// Redraws so rows already on screen pick up the new color.
		adapter.notifyDataSetChanged();
		return this;
	}

}
