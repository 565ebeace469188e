/*
 * Class management screen with two buttons routed to onViewClicked; the reset-password button
 * opens ResetStudentPassActivity.
 */
package com.xc.teacher.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.base.BaseActivity;

public class ClassManagerActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ClassManagerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_manager);
        setTitle(R.string.mine_class_manager);
    }

    /**
     * ClassManagerActivity_ViewBinding routes both buttons here through debouncing listeners; the
     * switch tells them apart by view id.
     */
    @OnClick({R.id.manager_reset_pass, R.id.manager_reset_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manager_reset_pass:
                startActivity(ResetStudentPassActivity.newIntent(this));
                break;
            case R.id.manager_reset_photo:
                break;
        }
    }
}
