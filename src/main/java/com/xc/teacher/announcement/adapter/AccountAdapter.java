/*
 * Lists attachments as rows that show a file-type icon, a title and a readable size.
 * onCreateViewHolder inflates item_account into the inner ViewHolder, whose fields the matching
 * binding class fills. onBindItem then writes the size and title and chooses the icon from the
 * item's suffix.
 */
package com.xc.teacher.announcement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.announcement.bean.AttactBean;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.utils.GlideUtils;
import com.xc.teacher.utils.ImageUtils;
import com.xc.teacher.utils.StringEmptyUtils;

public class AccountAdapter extends BaseRecyclerAdapter<AttactBean> {
    public AccountAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, AttactBean attactBean, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A size of exactly 0 shows the literal "0kb"; any other value is formatted by
        // ImageUtils.formatSize.
        viewHolder.tvAccountSize.setText(attactBean.getSize() == 0 ?"0kb" : ImageUtils.formatSize(attactBean.getSize()));
        // A title that StringEmptyUtils reports as empty is shown as an empty string.
        viewHolder.tvAccountName.setText(StringEmptyUtils.isEmpty(attactBean.getTitle()) ? "":attactBean.getTitle());

        // The suffix match is case-sensitive and accepts the suffix with or without a leading dot,
        // so "PDF" gets the default icon, as does an empty suffix.
        if (!StringEmptyUtils.isEmpty(attactBean.getSuffix())) {
            switch (attactBean.getSuffix()) {
                // Only xlsx maps to the spreadsheet icon, so an "xls" suffix falls through to the
                // default.
                case ".xlsx":
                case "xlsx":
                    GlideUtils.loadResImage(R.drawable.account_xls, viewHolder.ivAccountType);
                    break;
                case ".doc":
                case "doc":
                case ".docx":
                case "docx":
                    GlideUtils.loadResImage(R.drawable.account_doc, viewHolder.ivAccountType);
                    break;
                case ".pdf":
                case "pdf":
                    GlideUtils.loadResImage(R.drawable.account_pdf, viewHolder.ivAccountType);
                    break;
                // Only ppt is matched here, so "pptx" gets the default icon.
                case ".ppt":
                case "ppt":
                    GlideUtils.loadResImage(R.drawable.account_ppt, viewHolder.ivAccountType);
                    break;
                case ".txt":
                case "txt":
                    GlideUtils.loadResImage(R.drawable.account_txt, viewHolder.ivAccountType);
                    break;
                default:
                    GlideUtils.loadResImage(R.drawable.account_default, viewHolder.ivAccountType);
                    break;
            }
        } else {
            // Every path sets an icon, so a recycled row never keeps the previous attachment's
            // icon.
            GlideUtils.loadResImage(R.drawable.account_default, viewHolder.ivAccountType);
        }
    }


    /**
     * The fields stay non-private because the binding class assigns them directly.
     */
    class ViewHolder extends BaseRecyclerAdapter.ViewHolder{

        @BindView(R.id.iv_account_type)
        ImageView ivAccountType;
        @BindView(R.id.tv_account_name)
        TextView tvAccountName;
        @BindView(R.id.tv_account_size)
        TextView tvAccountSize;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
