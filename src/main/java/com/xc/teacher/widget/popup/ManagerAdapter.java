/*
 * Renders rows of a bottom sheet list for three item kinds, PopuItemBean, TermBean and
 * PublishGrowthRankBean, each giving a title and a selected flag. Items of any other type leave
 * the row's text and selection as they were. Text color comes from an optional color resource set
 * through setTextColor. Every row except the last shows a bottom divider.
 */
package com.xc.teacher.widget.popup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseListAdapter;
import com.xc.teacher.bean.PopuItemBean;
import com.xc.teacher.bean.PublishGrowthRankBean;
import com.xc.teacher.bean.TermBean;

public class ManagerAdapter<T> extends BaseListAdapter<T> {
	
	/**
	 * Color resource ID; 0, the default, means none was set and the selector color list is used
	 * instead.
	 */
	private int textColor;
	
	public ManagerAdapter(Context context) {
		super(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ManagerViewHolder holder;
		if (convertView == null) {
			holder = new ManagerViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.normal_manager_popu_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
			holder.bottomLine = convertView.findViewById(R.id.bottom_line);
			convertView.setTag(holder);
		} else {
			holder = (ManagerViewHolder)convertView.getTag();
		}
		// Resource IDs are positive, so any value above 0 counts as set; the plain color then
		// replaces the selector, and selected rows look the same as the others.
		if (textColor>0){
			holder.titleView.setTextColor(context.getResources().getColor(textColor));
		}else {
			ColorStateList colorStateList= context.getResources().getColorStateList(R.color.normal_manager_popu_item_text_bg);
			if (colorStateList !=null){
				holder.titleView.setTextColor(colorStateList);
			}else{
				holder.titleView.setTextColor(context.getResources().getColor(R.color.normal_manager_popu_item_text_bg));
			}
		}

		if (getItem(position) instanceof PopuItemBean){
			holder.titleView.setText(((PopuItemBean)getItem(position)).getTitle());
			holder.titleView.setSelected(((PopuItemBean)getItem(position)).isSelect());
		}else if (getItem(position) instanceof TermBean){
			holder.titleView.setText(((TermBean)getItem(position)).getTermYear());
			holder.titleView.setSelected(((TermBean)getItem(position)).isSelect());
		}else if (getItem(position) instanceof PublishGrowthRankBean){
			holder.titleView.setText(((PublishGrowthRankBean)getItem(position)).getName());
			holder.titleView.setSelected(((PublishGrowthRankBean)getItem(position)).isSelect());
		}
		// The last row hides its divider and every other row shows it, which also resets recycled
		// rows that were once last.
		if(position == getCount() - 1) {
			holder.bottomLine.setVisibility(View.GONE);
		}else {
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	public void setTextColor(int resource) {
		this.textColor = resource;
	}

	class ManagerViewHolder {
		TextView titleView;
		View bottomLine;
	}
}
