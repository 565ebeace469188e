/*
 * Shows a full-screen popup listing the folders given to setFolders, with the list panel raised
 * from the bottom by a margin the caller passes in. Tapping outside the rows closes it without a
 * choice. Tapping a row closes it, reports that folder to the listener, then marks it as the only
 * selected folder and redraws the list. The listener must be set with setOnFolderSelectListener
 * before the first row tap.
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
import com.xc.teacher.bean.Folder;

import java.util.List;

/**
 * <p/>
 * 文件夹选择框
 */
public class FolderPopup  extends BasePopupWindow {

	public interface FolderSelectListener {
		public void onFolderSelected(Folder folder);
	}

	private ListView listView;
	private FolderSelectListener listener;
	private List<Folder> folders;

	private FolderAdapter adapter;
	private View contentLayout;

	public FolderPopup(Context context) {
		super(context, R.layout.folder_popu);
		listener = listener;
		listView = (ListView) contentView.findViewById(R.id.listview);
		contentLayout = contentView.findViewById(R.id.layout_content);
		// A tap on the content root, outside the list rows, closes the popup without selecting
		// anything.
		this.contentView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismissPopup();
			}
		});
		adapter = new FolderAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismissPopup();
				listener.onFolderSelected((Folder) adapter.getItem(position));
				// Every other folder's flag is cleared, so only the tapped one stays marked the
				// next time the list is drawn.
				for (int i = 0; i < adapter.getCount(); i++) {
					if (position == i) {
						((Folder) adapter.getItem(i)).setSeceted(true);
					} else {
						((Folder) adapter.getItem(i)).setSeceted(false);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	public void showWithBottomMargin(View parent, int margin) {
		// The cast requires the content panel's parent to be a LinearLayout, or this throws.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
		layoutParams.bottomMargin=margin;
		contentLayout.setLayoutParams(layoutParams);
		// If the activity window is not active yet, showing waits dismissDelay (600 ms) and checks
		// once more; if it is still inactive then, nothing is shown.
		if (((Activity) context).getWindow().isActive())
			showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		else {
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

	public void setOnFolderSelectListener(FolderSelectListener listener) {
		this.listener = listener;
	}

	public void dismissPopup() {
		super.dismiss();
	}

	public void setFolders(List<Folder> folders) {
		this.folders = folders;
		adapter.setItems(folders);
	}

}
