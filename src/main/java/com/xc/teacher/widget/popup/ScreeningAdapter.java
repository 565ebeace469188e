/*
 * Binds ScreeningBean items to rows whose title's selected state mirrors the bean's flag, with a
 * top divider drawn only above the first row. A holder kept in the view tag saves lookups when
 * rows are recycled.
 */
package com.xc.teacher.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseListAdapter;
import com.xc.teacher.bean.ScreeningBean;

/**
 * <p/>
 * 筛选
 */
public class ScreeningAdapter extends BaseListAdapter<ScreeningBean> {

	public ScreeningAdapter(Context context) {
		super(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScreeningViewHolder holder;
		if (convertView == null) {
			holder = new ScreeningViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.home_screening_popu_item, null);
			holder.title=(TextView)convertView.findViewById(R.id.title);
			holder.topLine=convertView.findViewById(R.id.top_line);
			convertView.setTag(holder);
		}else {
			holder = (ScreeningViewHolder)convertView.getTag();
		}
		holder.title.setText(getItem(position).getTitle());
		// Selected state is set both ways so a recycled row never keeps a stale highlight.
		if (getItem(position).isSeceted()==true){
			holder.title.setSelected(true);
		}else {
			holder.title.setSelected(false);
		}
		// Only position 0 shows the top line, so the list gets one line along its top edge.
		if (position==0){
			holder.topLine.setVisibility(View.VISIBLE);
		}else {
			holder.topLine.setVisibility(View.GONE);
		}
		return convertView;
	}


	class ScreeningViewHolder{
		TextView title;
		View topLine;
	}
}
