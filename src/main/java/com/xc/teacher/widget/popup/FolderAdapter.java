/*
 * Binds each Folder to a list row showing a rounded cover thumbnail, the folder name, its image
 * count and a check mark when the folder is selected. Rows are recycled through a holder kept in
 * the view tag, so view lookups happen only when a row is first inflated.
 */
package com.xc.teacher.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseListAdapter;
import com.xc.teacher.bean.Folder;
import com.xc.teacher.utils.GlideUtils;

/**
 * <p/>
 * 文件夹选择器
 */
public class FolderAdapter extends BaseListAdapter<Folder> {

	/**
	 * One rounded-corner transform is shared by every row, so binding a row never builds a new
	 * one.
	 */
	private GlideUtils.RoundedTransform transform=new GlideUtils.RoundedTransform(4);

	public FolderAdapter(Context context) {
		super(context);

	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder;
		if (convertView == null) {
			holder = new FolderViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.folder_popu_item, null);

			holder.logo=(ImageView)convertView.findViewById(R.id.logo);
			holder.title=(TextView)convertView.findViewById(R.id.title);
			holder.count=(TextView)convertView.findViewById(R.id.count);
			holder.selectedLogo=(ImageView) convertView.findViewById(R.id.seleted_logo);
			convertView.setTag(holder);
		}else {
			holder = (FolderViewHolder)convertView.getTag();
		}
		GlideUtils.loadRoundedImage(getItem(position).getCover().getImgUrl(), holder.logo,R.drawable.soccccccra6,transform);
		holder.title.setText(getItem(position).getName());
		holder.count.setText(String.valueOf(countImages(getItem(position))));
		// Both branches set visibility because a recycled row may still show the mark from the
		// folder it showed before.
		if (getItem(position).isSeceted()==true){
			holder.selectedLogo.setVisibility(View.VISIBLE);
		}else {
			holder.selectedLogo.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Returns 0 for a null folder; otherwise it returns the size of the folder's image list, which
	 * must not be null.
	 */
	private int countImages(Folder folder) {
		if (folder!=null){
			return folder.getImages().size();
		}else {
			return 0;
		}
	}

	class FolderViewHolder{
		ImageView logo;
		TextView title;
		TextView count;
		ImageView selectedLogo;
	}
}
