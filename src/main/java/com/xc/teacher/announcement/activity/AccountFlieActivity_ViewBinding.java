/*
 * Connects AccountFlieActivity's fields and click handling to its inflated layout. The constructor
 * looks up each required view by id, casts it and stores it in the target's fields. It wraps the
 * open, stop and retry views in debouncing listeners that all forward to target.onClick. Those
 * three views are kept in fields so unbind can detach their listeners. unbind clears every field
 * the constructor set and then calls the base binding's unbind, and a second call throws.
 */
package com.xc.teacher.announcement.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity_ViewBinding;

public class AccountFlieActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled in unbind. A null value marks the bindings as already
     * cleared.
     */
    private AccountFlieActivity target;

    private View viewAccOpenFile;
    private View viewProgreStop;
    private View viewDownAgain;

    public AccountFlieActivity_ViewBinding(final AccountFlieActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mFileNameView = Utils.findRequiredViewAsType(source, R.id.acc_file_name, "field 'mFileNameView'", TextView.class);
        target.mFileStyleView = Utils.findRequiredViewAsType(source, R.id.acc_file_style, "field 'mFileStyleView'", ImageView.class);
        target.mProBar = Utils.findRequiredViewAsType(source, R.id.acc_file_pro, "field 'mProBar'", ProgressBar.class);
        // The open-file view is both a field and a click source, so it is found once, cast into
        // the field and given a listener.
        view = Utils.findRequiredView(source, R.id.acc_open_file, "field 'mOpenFile' and method 'onClick'");
        target.mOpenFile = Utils.castView(view, R.id.acc_open_file, "field 'mOpenFile'", TextView.class);
        viewAccOpenFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mOpenFileExpan = Utils.findRequiredViewAsType(source, R.id.acc_open_file_expain, "field 'mOpenFileExpan'", TextView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.pro_rel, "field 'mProgressLayout'", RelativeLayout.class);
        target.mContLin = Utils.findRequiredView(source, R.id.contant_lin, "field 'mContLin'");
        target.mDownloadingText = Utils.findRequiredViewAsType(source, R.id.acc_file_add, "field 'mDownloadingText'", TextView.class);
        // The stop view is not stored in the activity. Only its listener is attached, and the view
        // is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.progre_stop, "method 'onClick'");
        viewProgreStop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.down_again, "method 'onClick'");
        viewDownAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccountFlieActivity target = this.target;
        // Guards against a second unbind, since the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mFileNameView = null;
        target.mFileStyleView = null;
        target.mProBar = null;
        target.mOpenFile = null;
        target.mOpenFileExpan = null;
        target.mProgressLayout = null;
        target.mContLin = null;
        target.mDownloadingText = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes, which capture target.
        viewAccOpenFile.setOnClickListener(null);
        viewAccOpenFile = null;
        viewProgreStop.setOnClickListener(null);
        viewProgreStop = null;
        viewDownAgain.setOnClickListener(null);
        viewDownAgain = null;


        super.unbind();
    }
}
