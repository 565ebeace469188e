/*
 * Shows a paged list of students for a chosen class, but only once the evaluation has reached a
 * stage where results can be shown. onCreate asks the presenter for the stage using the stored
 * evaid. showNames keeps the first stage and calls initList, which either shows an empty notice or
 * requests grades. showGrades picks the first class of the first grade and loads page 1, and
 * showStudents fills the adapter. The page and classId fields are shared by refresh, load-more and
 * the class picker, so every request uses the class and page they last set.
 */
package com.xc.teacher.publicity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.R;
import com.xc.teacher.dialog.GradeClassPickerDialog;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.publicity.adapter.DataPublicityAdapter;
import com.xc.teacher.publicity.bean.GradeBean;
import com.xc.teacher.publicity.bean.StudentBean;
import com.xc.teacher.publicity.contract.PublicityView;
import com.xc.teacher.publicity.presenter.PublicityPresenter;
import com.xc.teacher.utils.PrefsUtils;
import com.xc.teacher.utils.StringEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPublicityActivity extends BaseActivity implements XRecyclerView.LoadingListener, PublicityView {
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.rv_class_list)
    XRecyclerView rvClassList;

    private DataPublicityAdapter adapter;
    /**
     * Page number starting at 1, sent as curPage. Refresh and class changes reset it to 1,
     * onLoadMore increments it, and an empty extra page steps it back.
     */
    private int page = 1;
    /**
     * Picker positions starting at 0, which matches the first grade and class that showGrades
     * picks. They are passed back as the initial selection when the picker opens again.
     */
    private int selectedGrade;
    private int selectedClass;
    private PublicityPresenter presenter;
    /**
     * Class whose students are listed, reused by refresh and load-more. It is null until
     * showGrades sets it, and empty when the picker returns -1.
     */
    private String classId;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.logo_image)
    ImageView logoImage;
    @BindView(R.id.desc_view)
    TextView descView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * First stage name from loadStages, or empty if there is none. It is set before initList runs,
     * which reads it.
     */
    private String stage;
    /**
     * Grade list from the server. It is null until showGrades runs, so clicks on the class name
     * before that are ignored.
     */
    private List<GradeBean> grades;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyPublicityActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicity);
        ButterKnife.bind(this);

        setTitle(R.string.publicity);
        // Loading stays visible until showStudents arrives, showGrades finds no class, or initList
        // takes the empty-notice branch.
        showLoading();
        presenter = new PublicityPresenter(this);
        //初始化时。需要判断数据填写阶段
        presenter.loadStages(PrefsUtils.getString("evaid"));
    }

    /**
     * Runs only after the stage is known, because both the adapter's detail mode and whether
     * grades are fetched depend on it.
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvClassList.setLayoutManager(manager);
        adapter = new DataPublicityAdapter(this);
        // The Result_Open and Result stages switch the adapter into detail mode.
        adapter.setDetailMode(stage.equals("Result_Open") || stage.equals("Result"));
        rvClassList.setAdapter(adapter);
        // Load-more stays off until a first page with at least 10 students arrives.
        rvClassList.setLoadingMoreEnabled(false);
        rvClassList.setLoadingListener(this);
        rvClassList.setRefreshProgressStyle(22);
        // For an empty stage, Data_Input or Data_Audit, nothing is fetched. The class selector is
        // hidden, the empty notice is shown, and refresh and load-more are disabled.
        if (StringEmptyUtils.isEmpty(stage) || stage.equals("Data_Input") || stage.equals("Data_Audit")) {
            hideLoading();
            llClass.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            logoImage.setImageResource(R.drawable.empty_notice);
            descView.setText(R.string.data_open_hint);
            rvClassList.setLoadingMoreEnabled(false);
            rvClassList.setPullRefreshEnabled(false);
        } else {
            presenter.loadGrades();
        }
    }

    @Override
    public void showGrades(List<GradeBean> grades) {
        // If there is no grade, or the first grade has no classes, loading is hidden and no
        // request is made. Otherwise the label shows the first grade's name followed by its first
        // class title, and page 1 of that class is loaded.
        this.grades = grades;
        if (this.grades == null || this.grades.size() <= 0
                ||this.grades.get(0).getClassesList() == null
                ||this.grades.get(0).getClassesList().size() <= 0) {
            hideLoading();
            return;
        }
        tvClassName.setText(this.grades.get(0).getName() + this.grades.get(0).getClassesList().get(0).getTitle());
        // The id is passed directly, so classId being set only after this call does not affect
        // this request.
        presenter.loadStudents(String.valueOf(page), this.grades.get(0).getClassesList().get(0).getId());
        classId = this.grades.get(0).getClassesList().get(0).getId();
    }

    @Override
    public void showStudents(List<StudentBean> students) {
        // Ends whichever pull-refresh or load-more animation started this request.
        rvClassList.refreshComplete();
        rvClassList.loadMoreComplete();

        hideLoading();

        // Page 1 replaces the list, and later pages are appended.
        if (page == 1) {
            if (students != null && students.size() > 0) {
                adapter.setItems(students);
                // Ten or more students enables load-more, on the chance that another page exists.
                if (students.size() >= 10) {
                    rvClassList.setLoadingMoreEnabled(true);
                }
            } else {
                adapter.clear();
                // An empty first page shows one placeholder item of type -1 in place of students.
                StudentBean empty = new StudentBean();
                empty.setType(-1);
                adapter.addItem(empty);

                rvClassList.setLoadingMoreEnabled(false);
            }
        } else {
            if (students != null && students.size() > 0) {
                adapter.addItems(students);
                // On later pages, fewer than 10 ends paging. For example, 7 students on page 3
                // turn load-more off.
                if (students.size() >= 10) {
                    rvClassList.setLoadingMoreEnabled(true);
                } else {
                    rvClassList.setLoadingMoreEnabled(false);
                }
            } else {
                // This undoes the increment from onLoadMore. For example, an empty page 3 puts page
                // back to 2.
                page--;
                rvClassList.setLoadingMoreEnabled(false);
            }
        }
    }

    /**
     * Only the first stage name is used. A null or empty list becomes an empty stage, which
     * initList treats as not yet open.
     */
    @Override
    public void showNames(List<String> names) {
        if (names != null && names.size() > 0) {
            stage = names.get(0);
        } else {
            stage = "";
        }
        initList();
    }

    @OnClick(R.id.tv_class_name)
    public void onViewClicked() {
        // Ignored until showGrades has stored the grade list.
        if (grades == null) {
            return;
        }
        List<String> gradeNames = new ArrayList<>();
        for (int i = 0; i < grades.size(); i++) {
            gradeNames.add(grades.get(i).getName());
        }

        List<List<String>> classNames = new ArrayList<>();
        for (int i = 0; i < grades.size(); i++) {
            List<String> name = new ArrayList<>();
            for (int j = 0; j < grades.get(i).getClassesList().size(); j++) {
                name.add(grades.get(i).getClassesList().get(j).getTitle());
            }
            classNames.add(name);
        }

        List<List<List<String>>> otherNames = new ArrayList<>();
        for (int i = 0; i < grades.size(); i++) {
            List<List<String>> otherName = new ArrayList<>();
            for (int j = 0; j < grades.get(i).getClassesList().size(); j++) {
                List<String> others = new ArrayList<>();
                for (int k = 0; k < 1; k++) {
                    others.add("");
                }
                otherName.add(others);
            }
            otherNames.add(otherName);
        }
        // The picker gets the grade list itself and starts at the last chosen positions.
        // Confirming calls onClassSelected with the grade and class positions.
        GradeClassPickerDialog.Builder builder = new GradeClassPickerDialog.Builder(this);
        builder.setInitialSelection(selectedGrade, selectedClass)
                .setGrades(grades)
                // 确定监听
                .setConfirmListener((firstPos, secondPos) -> MyPublicityActivity.this.onClassSelected(firstPos, secondPos))
                .createDialog()
                .show();
    }

    private void onClassSelected(int firstPos, int secondPos) {
        selectedGrade = firstPos;
        selectedClass = secondPos;

        StringBuffer className = new StringBuffer();
        // A position of -1 means nothing is chosen at that level. The label then leaves that part
        // out, and classId becomes empty.
        if (firstPos != -1) {
            className.append(grades.get(firstPos).getName());
        }
        if (secondPos != -1) {
            className.append(grades.get(firstPos).getClassesList().get(secondPos).getTitle());
        }
        tvClassName.setText(className.toString());

        // showStudents hides this loading state when the new page arrives.
        showLoading();
        if (firstPos == -1 || secondPos == -1) {
            classId = "";
        } else {
            classId = grades.get(firstPos).getClassesList().get(secondPos).getId();
        }
        // a new class starts again at the first page
        page = 1;
        presenter.loadStudents(String.valueOf(page), classId);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 of the current class.
        page = 1;
        presenter.loadStudents(String.valueOf(page), classId);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the request asks for the next page.
        page++;
        presenter.loadStudents(String.valueOf(page), classId);
    }
}
