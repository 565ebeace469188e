/*
 * Shows a read-only summary of whom an announcement reaches: student classes, parent classes, and
 * whether all teachers are included. onCreate reads a PulisherBean from the intent extra
 * "pulisher" and sets up two non-scrolling lists. loadRangeNames then turns the chosen grade ids
 * into grade-and-class names, using the static list PublishRangeActivity.grades. The adapters must
 * exist before loadRangeNames hands them items. This class only ever makes sections visible; it
 * never hides them.
 */
package com.xc.teacher.announcement.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.xc.teacher.R;
import com.xc.teacher.announcement.adapter.SeeRangeAdapter;
import com.xc.teacher.announcement.bean.GradeBean;
import com.xc.teacher.announcement.bean.PulisherBean;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.widget.NoRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看发布范围
 */
public class SeePublishRangeActivity extends BaseActivity {
    @BindView(R.id.rv_student)
    NoRecyclerView rvStudent;
    @BindView(R.id.rv_parent)
    NoRecyclerView rvParent;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.ll_student)
    LinearLayout llStudent;
    @BindView(R.id.ll_all_teacher)
    LinearLayout llAllTeacher;

    /**
     * Rebuilt on each call of loadRangeNames, with one entry for each class of each chosen grade.
     */
    private List<String> studentNames;
    private List<String> parentNames;
    private SeeRangeAdapter studentAdapter;
    private SeeRangeAdapter parentAdapter;
    /**
     * loadRangeNames uses this without a null check, so the intent must carry the extra.
     */
    private PulisherBean publisher;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_publish);
        setTitleText("选择发布范围");
        // With the back view gone, the title-bar action set below is the way this screen closes
        // itself.
        backView.setVisibility(View.GONE);
        setDescResource(R.string.determine);
        publisher = (PulisherBean) getIntent().getSerializableExtra("pulisher");
        // This must run first, because loadRangeNames calls setItems on both adapters.
        setupRecyclerViews();
        loadRangeNames();
    }


    /**
     * The right-hand title action, labelled with the "determine" string, simply finishes the
     * activity.
     */
    @Override
    protected void onDescClick() {
        super.onDescClick();
        finish();
    }

    /**
     * Students and parents are handled separately. Each uses every grade id when its isAll flag is
     * set, and otherwise its own grade list. If PublishRangeActivity.grades is null, both lists
     * stay empty and only the teacher row can appear.
     */
    private void loadRangeNames() {
        studentNames = new ArrayList<>();
        parentNames = new ArrayList<>();

        //获取学生年级名字
        if (PublishRangeActivity.grades != null) {
            List<String> gradeIds;
            GradeBean grade;
            String gradeTitle;
            if (publisher.getStudent().isIsAll()) {
                gradeIds = getAllGradeIds();
            } else {
                gradeIds = publisher.getStudent().getGradeList();
            }
            // findGradeById returns null for an id that is not in PublishRangeActivity.grades, so
            // each selected id is expected to be there.
            for (int i = 0; i < gradeIds.size(); i++) {
                grade = findGradeById(gradeIds.get(i));
                gradeTitle = grade.getName();
                for (int j = 0; j < grade.getClassesList().size(); j++) {
                    // A new buffer is used for each class. The grade name and class title are
                    // joined with no separator, so "Grade 1" and "Class A" give "Grade 1Class A".
                    StringBuffer buffer = new StringBuffer();
                    buffer = buffer.append(gradeTitle).append(grade.getClassesList().get(j).getTitle());
                    studentNames.add(buffer.toString());
                }
            }

            //获取家长年级名字
            if (publisher.getParent().isIsAll()) {
                gradeIds = getAllGradeIds();
            } else {
                gradeIds = publisher.getParent().getGradeList();
            }
            // Parents use their own selection, so a grade can appear in one list and not in the
            // other.
            for (int i = 0; i < gradeIds.size(); i++) {
                grade = findGradeById(gradeIds.get(i));
                gradeTitle = grade.getName();
                for (int j = 0; j < grade.getClassesList().size(); j++) {
                    StringBuffer buffer = new StringBuffer();
                    buffer = buffer.append(gradeTitle).append(grade.getClassesList().get(j).getTitle());
                    parentNames.add(buffer.toString());
                }
            }
        }
        //根据是否存在学生或家长显示相应列表
        if (studentNames != null && studentNames.size() > 0) {
            // Empty lists leave their section as the layout defines it.
            llStudent.setVisibility(View.VISIBLE);
            rvStudent.setVisibility(View.VISIBLE);
            studentAdapter.setItems(studentNames);
        }
        if (parentNames != null && parentNames.size() > 0) {
            llParent.setVisibility(View.VISIBLE);
            rvParent.setVisibility(View.VISIBLE);
            parentAdapter.setItems(parentNames);
        }

        // Teachers appear only as a single all-teachers row; no individual teacher names are
        // listed.
        if (publisher.getTeacher().isIsAll()) {
            llTeacher.setVisibility(View.VISIBLE);
            llAllTeacher.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both lists use a vertical LinearLayoutManager with vertical scrolling turned off, so the
     * lists themselves never scroll vertically.
     */
    private void setupRecyclerViews() {
        //学生
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvStudent.setLayoutManager(layoutManager);

        studentAdapter = new SeeRangeAdapter(this);
        rvStudent.setAdapter(studentAdapter);

        //家长
        layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // A second manager instance is needed because a LayoutManager can be attached to only one
        // RecyclerView.
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvParent.setLayoutManager(layoutManager);

        parentAdapter = new SeeRangeAdapter(this);
        rvParent.setAdapter(parentAdapter);
    }

    /**
     * Linear search over the static grade list. The first grade whose gradeId equals the id wins,
     * and null is returned when none matches.
     */
    private GradeBean findGradeById(String id) {
        for (int i = 0; i < PublishRangeActivity.grades.size(); i++) {
            if (id.equals(PublishRangeActivity.grades.get(i).getGradeId())) {
                return PublishRangeActivity.grades.get(i);
            }
        }
        return null;
    }

    /**
     * Returns every grade id in the static list's order. It is used when a selection is marked as
     * all.
     */
    private List<String> getAllGradeIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < PublishRangeActivity.grades.size(); i++) {
            ids.add(PublishRangeActivity.grades.get(i).getGradeId());
        }
        return ids;
    }
}
