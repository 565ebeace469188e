/*
 * App update prompt that shows a version label and a list of change notes. The update button asks
 * for storage permission, and once it is granted the listener is told so it can start the update.
 * The dialog then closes unless the update is forced. In forced mode the close icon only notifies
 * the listener, and backdrop taps and the back key do not close the dialog.
 */
package com.xc.teacher.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.adapter.UpdateAppAdapter;
import com.xc.teacher.base.BaseDialog;
import com.xc.teacher.permission.PermissionCallback;
import com.xc.teacher.permission.PermissionHelper;

import java.util.ArrayList;

/**
 * 应用更新对话框
 */

public class UpdateAppDialog extends BaseDialog implements View.OnClickListener {

    private TextView versionText;
    private RecyclerView recyclerView;
    private LinearLayout rootContainer;
    private ImageView closeButton;
    private Button updateButton;
    private UpdateAppAdapter adapter;
    private boolean autoDismiss = true;
    private ArrayList<String> updateItems;
    private UpdateAppListener listener;
    /**
     * In forced mode only the listener decides what closing means; the dialog never dismisses
     * itself.
     */
    private boolean forceUpdate = false;

    public UpdateAppDialog(Context context) {
        super(context);
        // Starts with an empty list so the field is never null before setUpdateItems is called.
        updateItems = new ArrayList<String>();
        initViews();
        updateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        rootContainer.setOnClickListener(this);
    }

    private void initViews() {
        setContentView(R.layout.dialog_update_app);
        versionText = (TextView) findViewById(R.id.tv_update_app_version);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_update);
        updateButton = (Button) findViewById(R.id.bt_update_app_click);
        closeButton = (ImageView) findViewById(R.id.iv_update_app_close);
        rootContainer = (LinearLayout) findViewById(R.id.rl_update_app_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new UpdateAppAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.bt_update_app_click) {
            // The update button does not dismiss the dialog directly; that happens only after
            // permission is granted.
            requestStoragePermission(context);
        } else if (vId == R.id.iv_update_app_close) {
            if (forceUpdate) {
                // setListener must be called before the dialog is shown when forceUpdate is true,
                // because the close icon calls the listener directly.
                listener.onForceClose();
            } else {
                dismiss();
            }
        } else if (vId == R.id.rl_update_app_container) {
            // Backdrop taps dismiss only when the update is optional.
            if (!forceUpdate) {
                dismiss();
            }
        }
    }

    /**
     * 设置版本号
     */
    public UpdateAppDialog setVersion(String version) {
        // Adds a "V" prefix, e.g. "2.1" is shown as "V2.1".
        versionText.setText("V" + version);
        return this;
    }

    /**
     * 设置更新内容
     */
    public UpdateAppDialog setUpdateItems(ArrayList<String> items) {
        updateItems = items;
        // The adapter gets this same list, and notifyDataSetChanged redraws every row.
        adapter.setItems(updateItems);
        adapter.notifyDataSetChanged();
        return this;
    }

    public UpdateAppDialog setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public UpdateAppDialog setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        if (forceUpdate) {
            // Turning forced mode on also blocks the back key. Turning it off does not allow the
            // back key again; call setBackCancelable(true) for that.
            setBackCancelable(false);
        }
        return this;
    }

    public UpdateAppDialog setListener(UpdateAppListener listener) {
        this.listener = listener;
        return this;
    }

    private void requestStoragePermission(final Context context) {
        PermissionHelper.requestPermissions(
                context,
                R.string.file_storage,
                PermissionHelper.STORAGE,
                new PermissionCallback() {
                    @Override
                    public void onGranted(String[] permissions) {
                        // A listener must be set, since it is called without a null check. In
                        // forced mode the dialog stays open after this call.
                        UpdateAppDialog.this.listener.onStoragePermissionGranted();
                        if (!forceUpdate) {
                            UpdateAppDialog.this.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(String[] permissions) {
                    }
                }
        );
    }

    public interface UpdateAppListener {
        void onForceClose();

        void onStoragePermissionGranted();
    }
}
