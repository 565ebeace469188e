/*
 * Lists entries in an XRecyclerView, reusing the reset-student-password layout, and asks for
 * confirmation when the adapter reports a reset on a row. The activity registers itself both as
 * the list's loading listener and as the adapter's reset listener. Confirming the dialog shows the
 * loading indicator.
 */
package com.xc.teacher.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.dialog.RemindDialog;
import com.xc.teacher.personal.adapter.ModifyParentPhoneAdapter;

public class ModifyParentPhoneActivity extends BaseActivity implements XRecyclerView.LoadingListener, ModifyParentPhoneAdapter.ModifyPhoneResetListener {

    @BindView(R.id.recycleView)
    XRecyclerView recycleView;

    private ModifyParentPhoneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_student_pass);
        setTitle(R.string.modify_parent_phone);
        initRecyclerView();
    }


    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);

        adapter = new ModifyParentPhoneAdapter(this);
        adapter.setListener(this);
        recycleView.setAdapter(adapter);
        recycleView.setLoadingMoreEnabled(false);
        recycleView.setLoadingListener(this);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Ends the footer's loading state immediately, without fetching anything.
        recycleView.loadMoreComplete();
    }

    @Override
    public void onReset(int position) {
        // this::onSureClicked serves as the dialog's OnRemindListener, so every button click in
        // the dialog arrives there with its view.
        new RemindDialog(this, this::onSureClicked)
                .setContent(R.string.reset_student_pass_sure)
                .show();
    }

    private void onSureClicked(View view) {
        // Only the sure button acts; other dialog clicks are ignored here.
        if (view.getId() == R.id.sure_btn) {
            showLoading();
        }
    }
}
