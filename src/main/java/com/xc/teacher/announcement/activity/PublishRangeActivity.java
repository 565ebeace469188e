/*
 * Lets the user pick who receives a post by walking three levels in one list: role types, then the
 * grades of a role, then the classes of a grade. The result is returned as a PulisherBean. One
 * PublicRangeAdapter shows the current level, named by its range type string ("roletype", "grade"
 * or "class"), and a breadcrumb of TagBeans above it records the path. Row callbacks, the
 * select-all toggle, the breadcrumb and the back key move between levels and keep the rows in step
 * with three per-role range objects, each holding an all flag, grade ids and class ids. Role and
 * grade lists come from ReceiverGradePresenter into static fields that outlive the activity, and
 * row positions index those lists directly.
 */
package com.xc.teacher.announcement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xc.teacher.R;
import com.xc.teacher.announcement.adapter.PublicRangeAdapter;
import com.xc.teacher.announcement.adapter.RangeTagAdapter;
import com.xc.teacher.announcement.bean.ClassesBean;
import com.xc.teacher.announcement.bean.GradeBean;
import com.xc.teacher.announcement.bean.PulisherBean;
import com.xc.teacher.announcement.bean.Range;
import com.xc.teacher.announcement.bean.RoleTypeBean;
import com.xc.teacher.announcement.bean.TagBean;
import com.xc.teacher.announcement.remote.ReceiverGradePresenter;
import com.xc.teacher.announcement.view.RoleGradeView;
import com.xc.teacher.base.BaseActivity;
import com.xc.teacher.base.BaseRecyclerAdapter;
import com.xc.teacher.utils.StringEmptyUtils;
import com.xc.teacher.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布范围，支持多选与全选<br>
 */
public class PublishRangeActivity extends BaseActivity implements PublicRangeAdapter.RangeListener, RoleGradeView {
  @BindView(R.id.et_search) EditText etSearch;
  /**
   * Acts as the select-all toggle for the current level; its selected state is set from whether
   * every row in the adapter is selected.
   */
  @BindView(R.id.rv_range) TextView rvRange;
  /**
   * Shows a prompt while nothing is chosen and a "see selection" text otherwise (see
   * refreshSubmitState); tapping it opens the preview screen.
   */
  @BindView(R.id.tv_number) TextView tvNumber;
  /**
   * Horizontal breadcrumb of tagList; tapping an earlier entry jumps back to that level.
   */
  @BindView(R.id.arrangementlistview) RecyclerView arrangementlistview;
  @BindView(R.id.range_liveview) RecyclerView rangeLiveview;
  @BindView(R.id.confirm) TextView confirm;
  @BindView(R.id.scrollView) ScrollView scrollView;

  /**
   * Reused for all three levels; its range type decides what a row position means (an index into
   * roleTypes, into grades, or into the classes of grades.get(gradeIndex)).
   */
  private PublicRangeAdapter rangeAdapter;
  /**
   * Replaced by a new presenter on every loadRolesAndGrades call.
   */
  private ReceiverGradePresenter dataLoader;
  private RangeTagAdapter tagAdapter;
  /**
   * Breadcrumb path: index 0 is the school root, 1 the opened role, 2 the opened grade; back
   * navigation removes the last entry.
   */
  private List<TagBean> tagList;
  PulisherBean publisher;
  /**是否全选角色*/
  private boolean roleAllSelected;
  /**是否全选年级*/
  private boolean gradeAllSelected;
  /**是否全选班级*/
  private boolean classAllSelected;
  /**
   * Static, so it survives after the activity finishes; onCreate treats null as the first entry
   * ever. Row i at role level is roleTypes.get(i).
   */
  public static List<RoleTypeBean> roleTypes;
  /**
   * Static cache of the last loaded grades; row i at grade level is grades.get(i). Grade and class
   * levels read it without reloading.
   */
  public static List<GradeBean> grades;
  /**
   * Per-role selection handed out in the PulisherBean: isAll plus grade and class id lists. A
   * fresh set is created for each activity instance.
   */
  public PulisherBean.TeacherBean teacherRange = new PulisherBean.TeacherBean();
  public PulisherBean.ParentBean parentRange = new PulisherBean.ParentBean();
  public PulisherBean.StudentBean studentRange = new PulisherBean.StudentBean();
  /**当前层级的下标*/
  private int roleTypeIndex;
  /**
   * Set by onGradeSubordinateClick; class rows map to grades.get(gradeIndex).getClassesList().
   */
  private int gradeIndex;
  private boolean hasSelection;
  @BindView(R.id.ll_arrangement) LinearLayout llArrangement;

  /**
   * Views and empty range lists must exist before loading starts, because the load callbacks fill
   * rangeAdapter and read the range lists.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pulibsh_range);
    setTitle(R.string.publish_range);
    initViews();
    initRanges();
    // 首次进入时默认全选角色
    if (roleTypes == null) {
      // Makes onRoleTypesLoaded select every role on the very first load; on later launches the
      // static list is non-null, so roles start unselected.
      this.roleAllSelected = true;
    }
    loadRolesAndGrades();
  }

  /**
   * Gives every role non-null, empty id lists. The rest of the class calls clear, add and remove
   * on them without null checks, and refreshSubmitState reads empty lists as "nothing chosen".
   */
  private void initRanges() {
    teacherRange.setClassesList(new ArrayList<String>());
    teacherRange.setGradeList(new ArrayList<String>());
    parentRange.setClassesList(new ArrayList<String>());
    parentRange.setGradeList(new ArrayList<String>());
    studentRange.setClassesList(new ArrayList<String>());
    studentRange.setGradeList(new ArrayList<String>());
  }

  private void initViews() {
    LinearLayoutManager mLayout = new LinearLayoutManager(this);
    mLayout.setOrientation(RecyclerView.VERTICAL);
    rangeLiveview.setLayoutManager(mLayout);
    // The adapter starts at the role level and reports row clicks back to this activity through
    // RangeListener.
    rangeAdapter = new PublicRangeAdapter(this, this, "roletype");
    rangeLiveview.setAdapter(rangeAdapter);

    tagList = new ArrayList<>();
    TagBean tagBean = new TagBean();
    // The root is the only entry and so the current level, which makes it unclickable until a
    // deeper tag is added.
    tagBean.setClick(false);
    tagBean.setTag("示例学校");
    tagList.add(0, tagBean);

    LinearLayoutManager mLayout2 = new LinearLayoutManager(this);
    mLayout2.setOrientation(RecyclerView.HORIZONTAL);
    arrangementlistview.setLayoutManager(mLayout2);
    tagAdapter = new RangeTagAdapter(PublishRangeActivity.this);
    arrangementlistview.setAdapter(tagAdapter);
    tagAdapter.setItems(tagList);
    // Only tags marked clickable by refreshTags, those before the last one, react. Example: path
    // [school, role, grade] tapped at 0 returns to roles; tapped at 1 returns to that role's
    // grades.
    tagAdapter.setItemListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseRecyclerAdapter.ViewHolder viewHolder, int position) {
        if (position == 0 && tagAdapter.getItem(position).isClick()) {
          // Reloads both lists and rebuilds the breadcrumb as just the root. onGradesLoaded fills
          // rows only while the level is grade, so the fresh grade list does not replace the role
          // rows.
          loadRolesAndGrades();
          refreshTags();
          tagAdapter.clear();
          TagBean tagBean1 = new TagBean();
          tagBean1.setClick(false);
          tagBean1.setTag("示例学校");
          tagAdapter.addItem(tagBean1);
          rangeAdapter.setRangeType("roletype");
        } else if (position == 1 && tagAdapter.getItem(position).isClick()) {
          // Position 1 is clickable only when three tags exist. Removing the last (grade) tag
          // leaves [school, role], and the level goes back to grade.
          dataLoader.loadGrades();
          tagList.remove(tagList.size() - 1);
          refreshTags();
          rangeAdapter.setRangeType("grade");
        }
      }

      @Override public void onItemLongClick(BaseRecyclerAdapter.ViewHolder viewHolder, int pos) {

      }
    });
  }

  /**
   * Grades are requested together with roles so that the static grades cache is ready before any
   * role row is opened.
   */
  private void loadRolesAndGrades() {
    dataLoader = new ReceiverGradePresenter(this);
    dataLoader.loadReceiverRoles();
    dataLoader.loadGrades();
  }

  /**
   * Row i is grades.get(i). Every row takes the toggle state, and the ids of the rows now selected
   * replace the current role's grade list. Example: three grades toggled on give gradeList [g1,
   * g2, g3] and isAll true; toggled off give an empty list and isAll false. Teachers have no grade
   * level and are not touched.
   */
  private void applyGradeAll() {
    // 设置全选按钮状态
    rvRange.setSelected(this.gradeAllSelected);

    // 设置每个选项
    List<String> gradeIds = new ArrayList<>();
    for (int i = 0; i < rangeAdapter.getItemCount(); i++) {
      rangeAdapter.getItem(i).setAll(this.gradeAllSelected);
      if (rangeAdapter.getItem(i).isAll()) {
        gradeIds.add(grades.get(i).getGradeId());
      }
    }
    rangeAdapter.notifyDataSetChanged();
    if (roleTypes.get(roleTypeIndex).getRoleType().equals("parent")) {
      parentRange.setIsAll(this.gradeAllSelected);
      parentRange.setGradeList(gradeIds);
    }

    if (roleTypes.get(roleTypeIndex).getRoleType().equals("student")) {
      studentRange.setIsAll(this.gradeAllSelected);
      studentRange.setGradeList(gradeIds);
    }
  }

  private void applyClassAll(boolean selected) {
    // The toggle mirrors the requested state directly rather than recomputing it from the rows.
    rvRange.setSelected(selected);

    List<String> classesId = new ArrayList<>();
    // Rows are the classes of grades.get(gradeIndex) in order; the ids of the rows now selected are
    // added to the current role's class id list once, which keeps the classes of other grades.
    // Teachers have no class level and are not touched.
    for (int i = 0; i < rangeAdapter.getItemCount(); i++) {
      rangeAdapter.getItem(i).setAll(selected);
      if (rangeAdapter.getItem(i).isAll()) {
        classesId.add(grades.get(gradeIndex).getClassesList().get(i).getId());
      }
    }
    rangeAdapter.notifyDataSetChanged();
    if (roleTypes.get(roleTypeIndex).getRoleType().equals("parent")) {
      // Removing before adding keeps each class id in the list once, even when the same grade is
      // selected again.
      parentRange.getClassesList().removeAll(classesId);
      parentRange.getClassesList().addAll(classesId);
    }

    if (roleTypes.get(roleTypeIndex).getRoleType().equals("student")) {
      studentRange.getClassesList().removeAll(classesId);
      studentRange.getClassesList().addAll(classesId);
    }
  }

  /** 全选用户*/
  private void applyRoleAll() {
    for (int i = 0; i < rangeAdapter.getItemCount(); i++) {
      if (roleTypes.get(i).getRoleType().equals("parent")) {
        parentRange.setIsAll(roleAllSelected);
      }

      if (roleTypes.get(i).getRoleType().equals("student")) {
        studentRange.setIsAll(roleAllSelected);
      }

      if (roleTypes.get(i).getRoleType().equals("teacher")) {
        teacherRange.setIsAll(roleAllSelected);
      }
      rangeAdapter.getItem(i).setAll(roleAllSelected);
    }
    rangeAdapter.notifyDataSetChanged();
    rvRange.setSelected(isAllSelected());
  }

  /**
   * Rebuilds the role rows and caches the list statically. Teacher rows cannot be opened (no lower
   * level); parent and student rows can. Each row's check comes from that role's isAll, so
   * returning here from deeper levels shows the current choice. A null list leaves one Range of
   * type -1 as a placeholder row.
   */
  @Override public void onRoleTypesLoaded(List<RoleTypeBean> roleType) {
    rangeAdapter.clear();

    if (roleType != null && roleType.size() >= 0) {
      roleTypes = roleType;
      List<Range> roles = new ArrayList<>();
      for (int i = 0; i < roleType.size(); i++) {
        Range r = new Range();
        r.setCount(roleType.get(i).getCount());
        if (!(roleTypes.get(i).getRoleType().equals("teacher"))) {
          r.setIslowerlevel(true);
        } else {
          r.setIslowerlevel(false);
        }

        r.setName(roleType.get(i).getName());
        r.setAll(isRoleAll(roleType.get(i).getRoleType()));
        roles.add(r);
      }
      rangeAdapter.setItems(roles);
    } else {
      rangeAdapter.clear();
      Range emptyView = new Range();
      emptyView.setType(-1);
      rangeAdapter.addItem(emptyView);
    }
    // 控制全选状态
    if (this.roleAllSelected) applyRoleAll();
    rvRange.setSelected(isAllSelected());
  }

  /**
   * Always refreshes the static cache but rebuilds rows only at grade level.
   * onRoleSubordinateClick and onBackPressed call it directly with the cached list, after first
   * setting the level to grade.
   */
  @Override public void onGradesLoaded(List<GradeBean> grades) {
    PublishRangeActivity.grades = grades;
    if (rangeAdapter.getRangeType().equals("grade")) {
      rangeAdapter.clear();
      if (grades != null && grades.size() >= 0) {
        List<Range> ranges = new ArrayList<>();
        for (int i = 0; i < grades.size(); i++) {
          Range r = new Range();
          r.setCount(grades.get(i).getNum());
          r.setName(grades.get(i).getName());
          // At grade level, isGradeSelected checks the current role's grade id list, so a grade
          // chosen earlier shows as checked.
          r.setAll(isGradeSelected(grades.get(i).getGradeId()));
          r.setIslowerlevel(true);
          ranges.add(r);
        }
        rangeAdapter.setItems(ranges);
      } else {
        rangeAdapter.clear();
        Range emptyView = new Range();
        emptyView.setType(-1);
        rangeAdapter.addItem(emptyView);
      }
      // 应用全选或非全状态
      if (gradeAllSelected) applyGradeAll();
      rvRange.setSelected(isAllSelected());
    }
  }

  /**
   * Opens a role's grades. gradeAllSelected copies the role row's check, so a fully selected role
   * opens with every grade selected via applyGradeAll. The level must be set to grade before
   * onGradesLoaded, or no rows are built.
   */
  @Override public void onRoleSubordinateClick(int roleIndex) {
    roleTypeIndex = roleIndex;
    gradeAllSelected = rangeAdapter.getItem(roleIndex).isAll();
    rangeAdapter.setRangeType("grade");
    TagBean newTag = new TagBean();
    newTag.setTag(roleTypes.get(roleTypeIndex).getName());
    tagList.add(newTag);
    onGradesLoaded(grades);
    refreshTags();
  }

  /**
   * Opens a grade's classes. classAllSelected copies the grade row's check. The level is set to
   * class before showClasses, so that isGradeSelected there compares class ids, not grade ids.
   */
  @Override public void onGradeSubordinateClick(int gradePos) {
    gradeIndex = gradePos;
    classAllSelected = rangeAdapter.getItem(gradePos).isAll();
    rangeAdapter.clear();
    TagBean newTag = new TagBean();
    // An empty grade name gives an empty breadcrumb label.
    newTag.setTag(StringEmptyUtils.isEmpty(grades.get(gradeIndex).getName()) ? "" : grades.get(gradeIndex).getName());
    tagList.add(newTag);
    refreshTags();
    rangeAdapter.setRangeType("class");
    showClasses(grades.get(gradeIndex).getClassesList());
  }

  /**
   * Class rows are leaves (no lower level). Each row's check is read from the current role's class
   * id list. A null list leaves a placeholder row of type -1.
   */
  private void showClasses(List<ClassesBean> classes) {
    if (classes != null && classes.size() >= 0) {
      List<Range> ranges = new ArrayList<>();
      for (int i = 0; i < classes.size(); i++) {
        Range r = new Range();
        r.setCount(classes.get(i).getNum());
        r.setIslowerlevel(false);
        r.setName(classes.get(i).getTitle());
        r.setAll(isGradeSelected(classes.get(i).getId()));
        ranges.add(r);
      }
      rangeAdapter.setItems(ranges);
    } else {
      rangeAdapter.clear();
      Range emptyView = new Range();
      emptyView.setType(-1);
      rangeAdapter.addItem(emptyView);
    }
    if (classAllSelected) applyClassAll(true);
    rvRange.setSelected(isAllSelected());
  }

  /**
   * The row is flipped first and the role's lists are rebuilt from all rows; the select-all state
   * is then recomputed, so it turns off as soon as one grade is cleared.
   */
  @Override public void onGradeToggled(int pos, boolean select) {
    if (PublishRangeActivity.grades != null && PublishRangeActivity.grades.size() > 0) {
      rangeAdapter.getItem(pos).setAll(select);
      rangeAdapter.notifyDataSetChanged();
      updateRangeLists();
    }
    gradeAllSelected = isAllSelected();
    rvRange.setSelected(gradeAllSelected);
    refreshSubmitState();
  }

  /**
   * After syncing the lists, clearing any class also clears gradeAllSelected. The grade bean's own
   * all flag records whether every class is now selected.
   */
  @Override public void onClassToggled(int pos, boolean select) {
    if (PublishRangeActivity.grades.get(gradeIndex) != null
        && PublishRangeActivity.grades.get(gradeIndex).getClassesList() != null) {
      rangeAdapter.getItem(pos).setAll(select);
      rangeAdapter.notifyDataSetChanged();
      updateRangeLists();
    }
    classAllSelected = isAllSelected();
    if (!classAllSelected) gradeAllSelected = classAllSelected;
    rvRange.setSelected(isAllSelected());
    PublishRangeActivity.grades.get(gradeIndex).setAll(classAllSelected);
    refreshSubmitState();
  }

  /**
   * A role row click flips its check and mirrors it onto the RoleTypeBean and the matching range's
   * isAll. Clearing a role also empties its grade and class lists, so no partial choice remains.
   * Example: a parent role with grade g1 chosen, then cleared, ends with isAll false and both
   * lists empty.
   */
  @Override public void onRoleToggled(int rangePos) {
    rangeAdapter.getItem(rangePos).setAll(!rangeAdapter.getItem(rangePos).isAll());
    rangeAdapter.notifyDataSetChanged();
    roleTypes.get(rangePos).setAll(rangeAdapter.getItem(rangePos).isAll());
    switch (roleTypes.get(rangePos).getRoleType()) {
      case "teacher":
        teacherRange.setIsAll(rangeAdapter.getItem(rangePos).isAll());
        if (!rangeAdapter.getItem(rangePos).isAll()) {
          teacherRange.getClassesList().clear();
          teacherRange.getGradeList().clear();
        }
        break;
      case "parent":
        parentRange.setIsAll(rangeAdapter.getItem(rangePos).isAll());
        if (!rangeAdapter.getItem(rangePos).isAll()) {
          parentRange.getClassesList().clear();
          parentRange.getGradeList().clear();
        }
        break;
      case "student":
        studentRange.setIsAll(rangeAdapter.getItem(rangePos).isAll());
        if (!rangeAdapter.getItem(rangePos).isAll()) {
          studentRange.getClassesList().clear();
          studentRange.getGradeList().clear();
        }
        break;
      default:
        break;
    }
    roleAllSelected = isAllSelected();
    rvRange.setSelected(roleAllSelected);
    refreshSubmitState();
  }

  /**
   * Builds the "(selected/total班)" label for a row; teacher rows and the class level get an empty
   * string.
   */
  @Override public String getNumberText(int pos) {
    StringBuffer s = new StringBuffer();
    int i = 0;
    if (rangeAdapter.getRangeType().equals("roletype")) {
      if (roleTypes.get(pos).getRoleType().equals("student")) {
        s.append("(");
        // With the whole role chosen, the role's count is shown as selected. Otherwise the count
        // is the classes of each chosen grade plus each chosen class. Example: gradeList [g1] with
        // 4 classes and two loose classes, count 30, gives "(6/30班)".
        if (studentRange.isIsAll()) {
          i = Integer.parseInt(String.valueOf(roleTypes.get(pos).getCount()));
        } else {
          for (int m = 0; m < studentRange.getGradeList().size(); m++) {
            i += countGradeClasses(studentRange.getGradeList().get(m));
          }
          i += studentRange.getClassesList().size();
        }
        s.append(i);
        s.append("/");
        s.append(roleTypes.get(pos).getCount());
        s.append("班)");
      }

      if (roleTypes.get(pos).getRoleType().equals("parent")) {
        s.append("(");
        if (parentRange.isIsAll()) {
          i = Integer.parseInt(String.valueOf(roleTypes.get(pos).getCount()));
        } else {
          for (int m = 0; m < parentRange.getGradeList().size(); m++) {
            i += countGradeClasses(parentRange.getGradeList().get(m));
          }
          i += parentRange.getClassesList().size();
        }
        s.append(i);
        s.append("/");
        s.append(roleTypes.get(pos).getCount());
        s.append("班)");
      }
    } else if (rangeAdapter.getRangeType().equals("grade")) {
      if (roleTypes.get(roleTypeIndex).getRoleType().equals("student")) {
        s.append("(");
        // At grade level, a checked row counts all its classes; otherwise only classes whose ids
        // are in the current role's class list are counted.
        if (rangeAdapter.getItem(pos).isAll()) {
          i = grades.get(pos).getClassesList().size();
        } else {
          for (int m = 0; m < grades.get(pos).getClassesList().size(); m++) {
            if (isClassSelected(grades.get(pos).getClassesList().get(m).getId())) {
              i++;
            }
          }
        }
        s.append(i);
        s.append("/");
        s.append(grades.get(pos).getClassesList().size());
        s.append("班)");
      }

      if (roleTypes.get(roleTypeIndex).getRoleType().equals("parent")) {
        s.append("(");
        if (rangeAdapter.getItem(pos).isAll()) {
          i = grades.get(pos).getClassesList().size();
        } else {
          for (int m = 0; m < grades.get(pos).getClassesList().size(); m++) {
            if (isClassSelected(grades.get(pos).getClassesList().get(m).getId())) {
              i++;
            }
          }
        }
        s.append(i);
        s.append("/");
        s.append(grades.get(pos).getClassesList().size());
        s.append("班)");
      }
    }
    return s.toString();
  }

  /**返回指定年级的班级数*/
  private int countGradeClasses(String id) {
    if (grades != null) {
      for (int k = 0; k < grades.size(); k++) {
        if (grades.get(k).getGradeId().equals(id)) {
          return grades.get(k).getClassesList() != null ? grades.get(k).getClassesList().size() : 0;
        }
      }
    }
    return 0;
  }

  /**
   * Back moves up one level instead of leaving. Each branch sets the new level before rebuilding
   * rows from the cached lists, then drops the last breadcrumb entry.
   */
  @Override public void onBackPressed() {
    switch (rangeAdapter.getRangeType()) {
      // 从班级返回年级
      case "class":
        rangeAdapter.setRangeType("grade");
        this.onGradesLoaded(grades);
        tagList.remove(tagList.size() - 1);//清除最后一项
        refreshTags();
        break;
      // 从年级返回角色
      case "grade":
        rangeAdapter.setRangeType("roletype");
        this.onRoleTypesLoaded(roleTypes);
        tagList.remove(tagList.size() - 1);//清除最后一项
        refreshTags();
        break;
      // 角色层直接finish，不保存
      case "roletype":
        finish();
        break;
    }
  }

  /** 更新标签点击状态*/
  private void refreshTags() {
    // The last tag is the current level and is made unclickable; every earlier tag can be tapped
    // to jump back.
    for (int i = 0; i < tagList.size(); i++) {
      if (i == tagList.size() - 1) {
        tagList.get(i).setClick(false);
      } else {
        tagList.get(i).setClick(true);
      }
    }
    tagAdapter.notifyDataSetChanged();
  }

  /**
   * Returns true for an adapter with no rows, since no row fails the check.
   */
  private boolean isAllSelected() {
    for (int i = 0; i < rangeAdapter.getItemCount(); i++) {
      if (!rangeAdapter.getItem(i).isAll()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Any role type other than parent, student or teacher counts as not selected.
   */
  private boolean isRoleAll(String roleType) {
    if (roleType.equals("parent")) {
      return parentRange.isIsAll();
    }

    if (roleType.equals("student")) {
      return studentRange.isIsAll();
    }

    if (roleType.equals("teacher")) {
      return teacherRange.isIsAll();
    }
    return false;
  }

  /**
   * Rebuilds the current role's id lists from the rows of the current level. The result is false
   * on every path.
   */
  private boolean updateRangeLists() {

    switch (rangeAdapter.getRangeType()) {
      case "grade":
        if (roleTypes.get(roleTypeIndex).getRoleType().equals("parent")) {
          // The grade list is cleared and refilled from checked rows. The isGradeSelected check
          // runs against the list being refilled, so each grade id is added once.
          parentRange.getGradeList().clear();
          for (int k = 0; k < rangeAdapter.getItemCount(); k++) {
            if (rangeAdapter.getItem(k).isAll() && !isGradeSelected(grades.get(k).getGradeId())) {
              parentRange.getGradeList().add(grades.get(k).getGradeId());
            }
          }

          // A checked grade's id covers all its classes, so its class ids are dropped from the
          // class list. Example: g1 checked while class c1 of g1 was listed leaves gradeList [g1]
          // and removes c1.
          for (int k = 0; k < rangeAdapter.getItemCount(); k++) {
            if (rangeAdapter.getItem(k).isAll()) {
              for (int n = 0; n < grades.get(k).getClassesList().size(); n++) {
                if (isClassSelected(grades.get(k).getClassesList().get(n).getId()))
                  parentRange.getClassesList().remove(grades.get(k).getClassesList().get(n).getId());
              }
            }
          }

          // The role counts as fully chosen only when every grade row is checked.
          if (isAllSelected()) {
            parentRange.setIsAll(true);
          } else {
            parentRange.setIsAll(false);
          }
        }

        if (roleTypes.get(roleTypeIndex).getRoleType().equals("student")) {
          studentRange.getGradeList().clear();
          for (int k = 0; k < rangeAdapter.getItemCount(); k++) {
            if (rangeAdapter.getItem(k).isAll() && !isGradeSelected(grades.get(k).getGradeId())) {
              studentRange.getGradeList().add(grades.get(k).getGradeId());
            }
          }

          for (int k = 0; k < rangeAdapter.getItemCount(); k++) {
            if (rangeAdapter.getItem(k).isAll()) {
              for (int n = 0; n < grades.get(k).getClassesList().size(); n++) {
                if (isClassSelected(grades.get(k).getClassesList().get(n).getId()))
                  studentRange.getClassesList().remove(grades.get(k).getClassesList().get(n).getId());
              }
            }
          }

          if (isAllSelected()) {
            studentRange.setIsAll(true);
          } else {
            studentRange.setIsAll(false);
          }
        }
        break;
      //仅仅是班级的两种情况
      //     当全选班级的时候
      //    或者在很多班级中进行了一些选择
      case "class":
        if (roleTypes.get(roleTypeIndex).getRoleType().equals("parent")) {
          for (int k = 0; k < rangeAdapter.getItemCount(); k++) {
            // At class level isGradeSelected looks at class ids, so each selected class of the
            // current grade is added at most once; a cleared class is taken out.
            if (rangeAdapter.getItem(k).isAll() && !isGradeSelected(grades.get(gradeIndex).getClassesList().get(k).getId())){
              parentRange.getClassesList().add(grades.get(gradeIndex).getClassesList().get(k).getId());
            }
            if (!rangeAdapter.getItem(k).isAll() || isAllSelected()) parentRange.getClassesList().remove(grades.get(gradeIndex).getClassesList().get(k).getId());
          }

          // When every class of the grade is selected the grade id stands for them (their class ids
          // are dropped, as at grade level); when any is cleared the grade id is taken out again.
          if (isAllSelected() && !parentRange.getGradeList().contains(grades.get(gradeIndex).getGradeId())) parentRange.getGradeList().add(grades.get(gradeIndex).getGradeId());
          if (!isAllSelected()) parentRange.getGradeList().remove(grades.get(gradeIndex).getGradeId());
        }

        if (roleTypes.get(roleTypeIndex).getRoleType().equals("student")) {
          for (int k = 0; k < rangeAdapter.getItemCount(); k++) {
            if (rangeAdapter.getItem(k).isAll() && !isGradeSelected(grades.get(gradeIndex).getClassesList().get(k).getId())){
              studentRange.getClassesList().add(grades.get(gradeIndex).getClassesList().get(k).getId());
            }
            if (!rangeAdapter.getItem(k).isAll() || isAllSelected()) studentRange.getClassesList().remove(grades.get(gradeIndex).getClassesList().get(k).getId());
          }

          if (isAllSelected() && !studentRange.getGradeList().contains(grades.get(gradeIndex).getGradeId())) studentRange.getGradeList().add(grades.get(gradeIndex).getGradeId());
          if (!isAllSelected()) studentRange.getGradeList().remove(grades.get(gradeIndex).getGradeId());
        }
        break;
      default:
        break;
    }
    return false;
  }

  /**该项是否已经选中*/
  private boolean isGradeSelected(String id) {
    // Only the class and grade levels are checked; at role level, and for teachers, the result is
    // false.
    switch (rangeAdapter.getRangeType()) {
      // 班级层：校验班级id
      case "class":
        if (roleTypes.get(roleTypeIndex).getRoleType().equals("parent")) {
          for (int k = 0; k < parentRange.getClassesList().size(); k++) {
            if (id.equals(parentRange.getClassesList().get(k))) {
              return true;
            }
          }
        }

        if (roleTypes.get(roleTypeIndex).getRoleType().equals("student")) {
          for (int k = 0; k < studentRange.getClassesList().size(); k++) {
            if (id.equals(studentRange.getClassesList().get(k))) {
              return true;
            }
          }
        }
        break;
      // 年级层：校验年级id
      case "grade":
        if (roleTypes.get(roleTypeIndex).getRoleType().equals("parent")) {
          for (int k = 0; k < parentRange.getGradeList().size(); k++) {
            if (id.equals(parentRange.getGradeList().get(k))) {
              return true;
            }
          }
        }

        if (roleTypes.get(roleTypeIndex).getRoleType().equals("student")) {
          for (int k = 0; k < studentRange.getGradeList().size(); k++) {
            if (id.equals(studentRange.getGradeList().get(k))) {
              return true;
            }
          }
        }
        break;
      default:
        break;
    }
    return false;
  }

  /**
   * Unlike isGradeSelected, this always searches the current role's class ids, whatever the level;
   * teachers give false.
   */
  private boolean isClassSelected(String id) {
    if (roleTypes.get(roleTypeIndex).getRoleType().equals("parent")) {
      for (int i = 0; i < parentRange.getClassesList().size(); i++) {
        if (id.equals(parentRange.getClassesList().get(i))) {
          return true;
        }
      }
    }

    if (roleTypes.get(roleTypeIndex).getRoleType().equals("student")) {
      for (int i = 0; i < studentRange.getClassesList().size(); i++) {
        if (id.equals(studentRange.getClassesList().get(i))) {
          return true;
        }
      }
    }
    return false;
  }

  @OnClick({ R.id.rv_range, R.id.tv_number, R.id.confirm })
  public void onViewClicked(View view) {
    // The select-all key flips the flag of the current level and applies it to every row. Grade
    // and class levels then resync the id lists from the rows; the role level needs no resync,
    // because applyRoleAll sets each role's isAll directly.
    switch (view.getId()) {
      // 全选键
      case R.id.rv_range:
        // 层级差异
        if (rangeAdapter.getRangeType().equals("class")) {
          classAllSelected = !classAllSelected;
          this.applyClassAll(classAllSelected);
          updateRangeLists();
        } else if (rangeAdapter.getRangeType().equals("grade")) {
          gradeAllSelected = !gradeAllSelected;
          applyGradeAll();
          updateRangeLists();
        } else if (rangeAdapter.getRangeType().equals("roletype")) {
          roleAllSelected = !roleAllSelected;
          applyRoleAll();
        }
        refreshSubmitState();
        break;
      case R.id.tv_number:
        // Wraps the current role ranges under the "pulisher" key for the preview screen; the
        // activity stays open.
        publisher = new PulisherBean();
        publisher.setStudent(this.studentRange);
        publisher.setParent(this.parentRange);
        publisher.setTeacher(this.teacherRange);
        Intent intent = new Intent(this, SeePublishRangeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pulisher", publisher);
        intent.putExtras(bundle);
        startActivity(intent);
        break;
      case R.id.confirm:
        // Proceeds unless nothing is chosen, which is the same test refreshSubmitState uses: no
        // role has isAll and the student and parent grade and class lists are all empty. On
        // success the ranges go back to the caller with RESULT_OK under "pulisher".
        if (!(!studentRange.isIsAll()
            && studentRange.getGradeList() != null
            && studentRange.getGradeList().size() == 0
            && studentRange.getClassesList() != null
            && studentRange.getClassesList().size() == 0
            && !parentRange.isIsAll()
            && parentRange.getGradeList() != null
            && parentRange.getGradeList().size() == 0
            && parentRange.getClassesList() != null
            && parentRange.getClassesList().size() == 0
            && !teacherRange.isIsAll())) {
          publisher = new PulisherBean();
          publisher.setStudent(this.studentRange);
          publisher.setParent(this.parentRange);
          publisher.setTeacher(this.teacherRange);
          Intent intent1 = new Intent();
          Bundle bundle1 = new Bundle();
          bundle1.putSerializable("pulisher", publisher);
          intent1.putExtras(bundle1);
          setResult(RESULT_OK, intent1);
          finish();
        } else {
          ToastUtils.showToast("请选择发布范围班级");
        }
        break;
    }
  }

  /**
   * Nothing counts as chosen when no role's isAll is set and the student and parent id lists are
   * empty. The teacher range is judged by its flag alone, because teachers are chosen only as a
   * whole role.
   */
  private void refreshSubmitState() {
    if ((!studentRange.isIsAll()
        && studentRange.getGradeList() != null
        && studentRange.getGradeList().size() == 0
        && studentRange.getClassesList() != null
        && studentRange.getClassesList().size() == 0
        && !parentRange.isIsAll()
        && parentRange.getGradeList() != null
        && parentRange.getGradeList().size() == 0
        && parentRange.getClassesList() != null
        && parentRange.getClassesList().size() == 0
        && !teacherRange.isIsAll())) {
      hasSelection = false;
      tvNumber.setTextColor(getResources().getColor(R.color.rgb1b1b4e));
      tvNumber.setText(getResources().getString(R.string.select_publish_class));
    } else {
      hasSelection = true;
      tvNumber.setTextColor(getResources().getColor(R.color.rgb545dff));
      tvNumber.setText(getResources().getString(R.string.see_select));
    }
  }

}
