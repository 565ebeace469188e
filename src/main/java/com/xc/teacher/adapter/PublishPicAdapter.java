/*
 * Shows a grid of picked images, with one trailing "add" tile while fewer than maxCount images are
 * held. getCount reports the number of slots, and getView uses the real item count and the
 * position to choose which of the three tile views is shown. Each delete button stores its
 * position in its tag. On click, the handler deletes files in two directories whose base name
 * matches the item's image, then removes the item and refreshes, so the slot count and the add
 * tile are worked out again.
 */
package com.xc.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseListAdapter;
import com.xc.teacher.bean.PicShowBean;
import com.xc.teacher.utils.GlideUtils;
import com.xc.teacher.utils.ImageUtils;

import java.io.File;
import java.util.List;

public class PublishPicAdapter extends BaseListAdapter<PicShowBean> {
	/**
	 * Upper limit on slots; 9 unless setMaxCount changes it.
	 */
	private int maxCount =9;

	public PublishPicAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// One extra slot is the add tile. With maxCount 9, 3 images give 4 slots, 8 images give 9
		// slots and 9 images give 9 slots with no add tile.
		if (super.getCount() >= maxCount)
			return maxCount;
		else
			return super.getCount() + 1;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		PublishPicHolder holder;
		if (view == null) {
			holder = new PublishPicHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.publish_pic_view_item, null);
			holder.imageView = (ImageView) view.findViewById(R.id.img_item);
			holder.deleteView = (ImageView) view.findViewById(R.id.delete);
			holder.addView = (ImageView) view.findViewById(R.id.img_add);
			view.setTag(holder);
		} else {
			holder = (PublishPicHolder) view.getTag();
		}
		// An empty list has exactly one slot, position 0, and it shows only the add tile.
		if (super.getCount() == 0) {
			holder.addView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.GONE);
			holder.deleteView.setVisibility(View.GONE);
		} else if (super.getCount() == maxCount) {
			// Only filter style 0 loads the image URL through Glide with the placeholder drawable;
			// any other style clears the bitmap instead.
			if (getItem(position).getFilterStyleType()==0) {
				GlideUtils.loadImage(getItem(position).getImgUrl(), holder.imageView, R.drawable.soedededra6);
			} else {
				holder.imageView.setImageBitmap(null);
			}
			// With a single item at the limit, which happens only when maxCount is 1, the delete
			// button is hidden.
			if (super.getCount() == 1)
				holder.deleteView.setVisibility(View.GONE);
			else
				holder.deleteView.setVisibility(View.VISIBLE);
			holder.addView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.VISIBLE);
		} else if (position < super.getCount()) {
			holder.imageView.setVisibility(View.VISIBLE);
			if (getItem(position).getFilterStyleType()==0) {
				GlideUtils.loadImage(getItem(position).getImgUrl(), holder.imageView, R.drawable.soedededra6);
			} else {
				holder.imageView.setImageBitmap(null);
			}
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.addView.setVisibility(View.GONE);
		} else {
			holder.imageView.setVisibility(View.GONE);
			holder.addView.setVisibility(View.VISIBLE);
			holder.deleteView.setVisibility(View.GONE);
		}
		// The listener reads the position from the tag at click time, so a recycled view always
		// deletes the item it currently shows. The tag is also set on add tiles, where the button
		// is hidden.
		holder.deleteView.setTag(position);
		holder.deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (int) v.getTag();
				// The base name is read while the item still exists, because the item is removed
				// from the list only after both directory sweeps.
				String filePathName =ImageUtils.getFileBaseName( getItem(pos).getImgUrl());
				// Listed files with the same base name are deleted.
				deleteMatchingFiles("/compressImage",filePathName);
				deleteMatchingFiles("/compressFilterImage",filePathName);
				//删除压缩和模糊化处理的图片
				getItems().remove(pos);
				// Refreshing runs getCount again, so removing an image from a full list brings the
				// add tile back.
				notifyDataSetChanged();
			}
		});
		return view;
	}

	/**
	 * Deletes every path listed under dir whose base name is filePathName. A null or empty listing
	 * does nothing.
	 */
	private void deleteMatchingFiles(String dir, String filePathName) {
		List<String> temList=ImageUtils.listFilePaths(dir);
		if (temList!=null&&temList.size()>0) {
			for (int i = 0; i < temList.size(); i++) {
				if (ImageUtils.getFileBaseName(temList.get(i)).equals(filePathName)) {
					ImageUtils.deleteRecursively(new File(temList.get(i)));
				}
			}
		}
	}

	/**
	 * Caches the three views of a row so that a recycled view skips findViewById.
	 */
	class PublishPicHolder {
		ImageView imageView;
		ImageView deleteView;
		ImageView addView;
	}

	/**
	 * Takes effect on the next getCount and getView pass; this setter does not refresh the list
	 * itself.
	 */
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
}
