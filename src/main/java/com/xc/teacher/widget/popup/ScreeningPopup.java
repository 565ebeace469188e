/*
 * Shows a full-screen filter popup listing ScreeningBean options, with the panel pushed down from
 * the top by a margin the caller passes in. setItems marks the first option as selected before
 * handing the list to the adapter. A row tap closes the popup, reports the option to the listener
 * from the constructor, and then moves the selected flag to that option.
 */
package com.xc.teacher.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.xc.teacher.R;
import com.xc.teacher.bean.ScreeningBean;

import java.util.List;

/**
 * <p/>
 *  筛选
 */
public class ScreeningPopup  extends BasePopupWindow {

	public interface ScreeningSelectListener {
		public void onScreeningSelected(ScreeningBean screeningBean);
	}

	private ListView listView;
	private ScreeningSelectListener listener;

	private ScreeningAdapter adapter;
	private View contentLayout;


	public ScreeningPopup(Context context, ScreeningSelectListener listener) {
		super(context, R.layout.home_screening_popu);
		this.listener = listener;
		listView = (ListView) contentView.findViewById(R.id.listview);
		contentLayout = contentView.findViewById(R.id.layout_content);
		this.contentView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismissPopup();
			}
		});
		adapter = new ScreeningAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismissPopup();
				listener.onScreeningSelected((ScreeningBean) adapter.getItem(position));
				// Only the beans' flags change here; rows show the new selection when they are
				// next bound.
				for (int i = 0; i < adapter.getCount(); i++) {
					if (position == i) {
						((ScreeningBean) adapter.getItem(i)).setSeceted(true);
					} else {
						((ScreeningBean) adapter.getItem(i)).setSeceted(false);
					}
				}
			}
		});
	}

	public void setItems(List<ScreeningBean> items){
		// A null or empty list is ignored, so the adapter keeps its previous items; otherwise the
		// first option starts out selected.
		if (items==null||items.size()==0)return;
		items.get(0).setSeceted(true);
		adapter.setItems(items);
	}

	/**
	 * The margin moves the panel down inside the full-screen window, and the cast needs the
	 * panel's parent to be a LinearLayout.
	 */
	public void showWithTopMargin(View parent, int margin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
		layoutParams.topMargin=margin;
		contentLayout.setLayoutParams(layoutParams);
		if (((Activity) context).getWindow().isActive())
			showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		else {
			// Retries once after dismissDelay when the activity window is not yet active.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (((Activity) context).getWindow().isActive()) {
						showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
					}
				}
			}, dismissDelay);
		}
	}


	public void dismissPopup() {
		super.dismiss();
	}

}
