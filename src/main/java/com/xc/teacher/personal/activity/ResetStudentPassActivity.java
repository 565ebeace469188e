/*
 * Lists students and lets the teacher reset one student's password. ClassPresenter loads the list
 * on start and on pull-to-refresh, and onStudentsLoaded hands it to the adapter. The adapter
 * reports a tapped row through onReset, and a confirmed RemindDialog sends resetPassword for that
 * student. The students field holds the list given to the adapter, so row positions index into it.
 */
package com.xc.teacher.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;
import com.xc.teacher.dialog.RemindDialog;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.personal.adapter.ResetStudentPassAdapter;
import com.xc.teacher.personal.bean.ResetStudentPassBean;
import com.xc.teacher.personal.presenter.ClassPresenter;
import com.xc.teacher.personal.view.ProfileUpdateView;
import com.xc.teacher.personal.view.StudentPassResetView;
import com.xc.teacher.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 重置学生密码页面
 */
public class ResetStudentPassActivity extends BaseActivity implements XRecyclerView.LoadingListener, ResetStudentPassAdapter
    .ResetPassListener,ProfileUpdateView,StudentPassResetView {
    @BindView(R.id.recycleView) XRecyclerView recycleView;

    private ResetStudentPassAdapter adapter;
    private ClassPresenter presenter;
    /**
     * Replaced, not merged, by each non-empty load; the adapter's positions are looked up here.
     */
    private List<ResetStudentPassBean> students = new ArrayList<>();

    public static Intent newIntent(Context context) {
        return new Intent(context, ResetStudentPassActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_student_pass);
        setTitle(R.string.reset_student_pass);
        initViews();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        adapter = new ResetStudentPassAdapter(this);
        adapter.setListener(this);
        recycleView.setAdapter(adapter);
        // Only pull-to-refresh is used, and onLoadMore just ends the footer state.
        recycleView.setLoadingMoreEnabled(false);
        recycleView.setLoadingListener(this);
        presenter = new ClassPresenter(this, this);
        showLoading();
        presenter.loadStudents();
    }

    @Override public void onReset(int position) {
        // The dialog's callback receives the clicked view, and position is captured so the confirm
        // handler knows which row was meant.
        new RemindDialog(this, view -> onResetConfirmed(position, view)).setContent(R.string.reset_student_pass_sure)
                .show();
    }

    private void onResetConfirmed(int position, View view) {
        // Only the confirm button leads to a request; any other view id does nothing here.
        if(view.getId() == R.id.sure_btn) {
            showLoading();
            // The id is taken from the row at the tapped position in the current list.
            presenter.resetPassword(students.get(position).getId(),"student");
        }
    }

    @Override public void onRefresh() {
        // Shows no loading overlay; the list's refresh header stays until refreshComplete in
        // onStudentsLoaded.
        presenter.loadStudents();
    }

    @Override public void onLoadMore() {
        recycleView.loadMoreComplete();
    }

    @Override public void onStudentPasswordReset() {
        hideLoading();
        ToastUtils.showToast(R.string.reset_pass_success);
    }

    @Override public void onStudentsLoaded(List<ResetStudentPassBean> items) {
        hideLoading();
        recycleView.refreshComplete();
        // A null or empty result keeps the previous list on screen.
        if (items == null || items.size() == 0) {
            return;
        }
        students = items;
        adapter.setItems(students);
    }
}
