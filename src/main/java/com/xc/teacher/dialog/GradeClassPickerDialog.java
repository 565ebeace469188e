/*
 * Bottom-anchored dialog with two linked wheels: grades on the left and the selected grade's
 * classes in the centre. The Builder collects the grade list, an initial selection and a confirm
 * listener. onDialogCreated styles the wheels that bindView looked up, fills them through
 * refreshWheels and wires the buttons. Picking a grade rebuilds the class wheel and resets the
 * class to its first item. Confirm reports the two positions, and the class position is -1 when
 * the chosen grade has no classes.
 */
package com.xc.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.xc.teacher.R;
import com.xc.teacher.base.CustomDialogBuilder;
import com.xc.teacher.publicity.bean.ClassesBean;
import com.xc.teacher.publicity.bean.GradeBean;

import java.util.ArrayList;
import java.util.List;

public class GradeClassPickerDialog {

    /**
     * Both positions index into the list given to setGrades and into that grade's class list.
     * classPosition is -1 when there are no classes to pick.
     */
    public interface PickerConfirmListener {

        void confirmClick(int gradePosition, int classPosition);
    }

    public static class Builder extends CustomDialogBuilder {

        /**
         * Null or empty hides both wheels and leaves the selection fields at their defaults.
         */
        private List<GradeBean> grades;

        //选择Wheel的容器
        LinearLayout wheelLayout;
        //左中Wheel
        WheelView leftWheel;
        WheelView centerWheel;
        //初始位置与当前选中位置
        int initialGrade;
        /**
         * initial* hold the caller's request from setInitialSelection; selected* follow the wheels
         * and are what confirm reports. All four start at 0.
         */
        int initialClass;
        int selectedGrade;
        int selectedClass;
        //取消与保存按钮
        TextView cancelButton;
        TextView confirmButton;

        //配置
        boolean cyclic = false;
        int textColor;
        int textSize = 16;

        //监听器
        PickerConfirmListener confirmListener;

        @Override
        protected void bindView(View view) {
            cancelButton = (TextView) view.findViewById(R.id.cpdl_cancel_btn);
            confirmButton = (TextView) view.findViewById(R.id.cpdl_confirm_btn);
            wheelLayout = (LinearLayout) view.findViewById(R.id.cpdl_wheelview_layout);
            leftWheel = (WheelView) view.findViewById(R.id.cpdl_left_wheelview);
            centerWheel = (WheelView) view.findViewById(R.id.cpdl_center_wheelview);
        }

        public Builder(Context context) {
            super(context);
        }

        public Builder setGrades(List<GradeBean> grades) {
            this.grades = grades;
            return this;
        }

        public Builder setConfirmListener(PickerConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setInitialSelection(int grade, int clazz) {
            this.initialGrade = grade;
            this.initialClass = clazz;
            return this;
        }

        @Override
        protected void onDialogCreated(final Dialog dialog) {
            //设置背景色
            wheelLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white));
            //设置显示控件的数量
            leftWheel.setVisibility(View.VISIBLE);
            centerWheel.setVisibility(View.VISIBLE);

            //设置文字大小
            leftWheel.setTextSize(textSize);
            centerWheel.setTextSize(textSize);

            //设置文字颜色
            textColor = ContextCompat.getColor(context, R.color.rgb333333);
            leftWheel.setTextColorOut(textColor);
            centerWheel.setTextColorCenter(textColor);
            leftWheel.setTextColorCenter(textColor);
            centerWheel.setTextColorOut(textColor);

            leftWheel.setCyclic(cyclic);
            centerWheel.setCyclic(cyclic);
            leftWheel.setLineSpacingMultiplier(3f);
            centerWheel.setLineSpacingMultiplier(3f);

            // Runs after the styling above and fills the wheels from the initial selection. The
            // listeners are attached afterwards, so only later user scrolls update the selection
            // through them.
            refreshWheels(initialGrade, initialClass);

            leftWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    //选中的年级
                    selectedGrade = index;
                    // A new grade always restarts at its first class. refreshClassWheel then
                    // confirms 0, or sets -1 if that grade has no classes.
                    selectedClass = 0;
                    refreshClassWheel();
                }
            });

            centerWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    selectedClass = index;
                }
            });

            //设置触发事件
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        // If neither wheel was scrolled, these are the values refreshWheels set
                        // from the initial selection.
                        confirmListener.confirmClick(selectedGrade, selectedClass);
                    }
                    dialog.dismiss();
                }
            });
        }

        /**
         * With no grades both wheels stay hidden and the selection is not touched. initialGrade
         * also picks the class list; -1 or an index past the end gives no classes, and then the
         * class index is -1.
         */
        private void refreshWheels(int initialGrade, int initialClass) {
            // Clears the adapters and hides both wheels first, so an empty grade list leaves
            // nothing stale on screen.
            leftWheel.setAdapter(null);
            centerWheel.setAdapter(null);
            leftWheel.setVisibility(View.GONE);
            centerWheel.setVisibility(View.GONE);
            if (grades == null || grades.size() == 0) {
                return;
            }

            List<String> gradeNames = extractGradeNames(grades);
            // The class list follows initialGrade even when the grade wheel falls back to its
            // default. Example: 3 grades with initial grade 5 give an empty class list, so the
            // centre wheel is hidden and selectedClass becomes -1, while selectedGrade stays 0.
            List<String> classNames = extractClassNames(grades, initialGrade);

            if (gradeNames != null && gradeNames.size() > 0) {
                leftWheel.setVisibility(View.VISIBLE);
                leftWheel.setAdapter(new ArrayWheelAdapter<>(gradeNames));
                if (initialGrade < gradeNames.size() && initialGrade != -1) {
                    leftWheel.setCurrentItem(initialGrade);
                    selectedGrade = initialGrade;
                }
            }
            if (classNames != null && classNames.size() > 0) {
                centerWheel.setVisibility(View.VISIBLE);
                centerWheel.setAdapter(new ArrayWheelAdapter<>(classNames));
                if (initialClass < classNames.size() && initialClass != -1) {
                    centerWheel.setCurrentItem(initialClass);
                    selectedClass = initialClass;
                }
            } else {
                // -1 marks "no class" for the confirm listener.
                selectedClass = -1;
            }
        }

        private void refreshClassWheel() {
            centerWheel.setAdapter(null);
            // Hidden until a non-empty class list for the newly selected grade is known.
            centerWheel.setVisibility(View.GONE);

            if (grades == null || grades.size() == 0) {
                return;
            }

            List<String> classNames = extractClassNames(grades, selectedGrade);

            if (classNames != null && classNames.size() > 0) {
                centerWheel.setVisibility(View.VISIBLE);
                centerWheel.setAdapter(new ArrayWheelAdapter<>(classNames));
                centerWheel.setCurrentItem(0);
                selectedClass = 0;
            } else {
                selectedClass = -1;
            }
        }

        private List<String> extractGradeNames(List<GradeBean> gradeBeens) {
            List<String> names = new ArrayList<>();
            if (gradeBeens != null && gradeBeens.size() > 0) {
                for (int i = 0; i < gradeBeens.size(); i++) {
                    // Names keep the list order, so a wheel index is also an index into grades.
                    names.add(gradeBeens.get(i).getName());
                }
            }
            return names;
        }

        /**
         * Position -1, a position past the end, or a grade without classes yields an empty list.
         */
        private List<String> extractClassNames(List<GradeBean> gradeBeens, int position) {
            List<String> names = new ArrayList<>();
            if (position != -1 && gradeBeens != null && gradeBeens.size() > position
                    && gradeBeens.get(position).getClassesList() != null
                    && gradeBeens.get(position).getClassesList().size() > 0) {
                for (ClassesBean classesBean : gradeBeens.get(position).getClassesList()) {
                    // Class titles keep list order, so the centre wheel's index maps straight onto
                    // getClassesList().
                    names.add(classesBean.getTitle());
                }
            }
            return names;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.custom_picker_dialog_layout;
        }

        @Override
        protected int getGravity() {
            return Gravity.BOTTOM;
        }

        @Override
        protected boolean isCancelOnTouchOutside() {
            // Taps outside do not close the dialog; only the cancel and confirm buttons do.
            return false;
        }

        @Override
        protected float getDimAmount() {
            return 0.5f;
        }
    }
}
