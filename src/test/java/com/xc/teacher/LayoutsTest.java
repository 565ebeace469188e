package com.xc.teacher;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.contrarywind.view.WheelView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xc.teacher.base.BaseTitleView;
import com.xc.teacher.web.MexueWebView;
import com.xc.teacher.widget.CleanEditText;
import com.xc.teacher.widget.CleanEditTextNormal;
import com.xc.teacher.widget.EditTextWithScrollView;
import com.xc.teacher.widget.NoRecyclerView;
import com.xc.teacher.widget.PopuListView;
import com.xc.teacher.widget.PublishPicView;
import com.xc.teacher.widget.banner.BannerHome;
import com.xc.teacher.widget.ondrawa.PieChartView;
import com.xc.teacher.widget.picshowview.CustomViewPager;
import com.xc.teacher.widget.picshowview.ScaleView;
import com.xc.teacher.widget.signature.SignatureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 3: every layout the code names inflates, and each id its code binds is there with the
 * type the code casts it to. A LayoutParams class checks the view's params (its parent's kind).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Stands for the layout's own root, for a layout whose root has no id. */
    private static final int ROOT = View.NO_ID;

    private static final Class<?> V = View.class, TV = TextView.class, IV = ImageView.class,
            LL = LinearLayout.class, RL = RelativeLayout.class, FL = FrameLayout.class,
            LLP = LinearLayout.LayoutParams.class;

    /** Per layout: the layout, then a type followed by the ids that must be of it. */
    private static final Object[][] LAYOUTS = {
            {R.layout.base_layout, BaseTitleView.class, R.id.title_all_view, FL, R.id.frame_container,
                    R.id.base_container, R.id.base_container_float, LL, R.id.net_errow_view, R.id.reload_container},
            {R.layout.base_title_view, RL, R.id.title_container, IV, R.id.back_view, R.id.web_close_view,
                    R.id.title_arrow, R.id.bt_menu, R.id.right_btn1, R.id.right_btn2, R.id.right_btn3,
                    LL, R.id.title_view_container, TV, R.id.title_view, R.id.right_remind_view2,
                    R.id.desc_textView, R.id.left_desc_text, V, R.id.right_remind_view1, R.id.view_line},
            {R.layout.fragment_base, FL, R.id.base_container, LL, R.id.net_errow_view, R.id.reload_container},
            {R.layout.activity_welcome, TV, R.id.reciprocal},
            {R.layout.activity_guiide, ViewPager.class, R.id.viewpager, Button.class, R.id.next_btn,
                    IV, R.id.dian_1, R.id.dian_2, R.id.dian_3, R.id.dian_4},
            {R.layout.item_viewpager_imageview, IV, R.id.item_viewpager_logo,
                    LLP, R.id.item_viewpager_top, R.id.item_viewpager_bottom},
            {R.layout.activity_login, RL, R.id.use_pwd_layout, R.id.user_code_layout,
                    CleanEditText.class, R.id.login_user_name, R.id.login_user_phone,
                    CleanEditTextNormal.class, R.id.login_password, EditText.class, R.id.login_code_edit,
                    TV, R.id.login_get_code_btn, R.id.user_pwd_btn, IV, R.id.select_btn,
                    Button.class, R.id.login_btn, V, R.id.forget_password_btn, R.id.use_code_btn},
            {R.layout.activity_reset_pwd, CleanEditText.class, R.id.reset_pwd_phone_edit,
                    EditText.class, R.id.reset_pwd_code_edit, TV, R.id.reset_pwd_get_code_btn,
                    Button.class, R.id.reset_pwd_next_btn},
            {R.layout.activity_set_new_pwd, CleanEditTextNormal.class, R.id.set_pwd_edit,
                    IV, R.id.select_btn, Button.class, R.id.new_pwd_commit},
            {R.layout.activity_verify_phone, TV, R.id.verify_login_phone_edit, R.id.verify_login_get_code_btn,
                    R.id.top_hint, EditText.class, R.id.verify_login_code_edit, Button.class, R.id.verify_login_next_btn},
            {R.layout.verify_dialog_layout, IV, R.id.verify_image, EditText.class, R.id.verify_code,
                    TV, R.id.next_btn, R.id.cancel_btn, R.id.confirm_btn},
            {R.layout.normal_remind_dialog, LL, R.id.container, R.id.content_container, TV, R.id.title,
                    R.id.content, R.id.sure_btn, R.id.cancel_btn, V, R.id.vertical_line},
            {R.layout.view_cus_progress_small_black_bg_dialog, LL, R.id.container, R.id.content_container,
                    IV, R.id.loading_logo, TV, R.id.loading_desc},
            {R.layout.activity_main, ViewGroup.class, R.id.activity_main_content, LL, R.id.home_tab, R.id.mine_tab},
            {R.layout.dialog_update_app, TV, R.id.tv_update_app_version, RecyclerView.class, R.id.recyclerview_update,
                    Button.class, R.id.bt_update_app_click, IV, R.id.iv_update_app_close,
                    LL, R.id.rl_update_app_container},
            {R.layout.item_update_app_recyclerview, TV, R.id.tv_item_update_content},
            {R.layout.fragment_home, XRecyclerView.class, R.id.recycleView},
            {R.layout.header_home_banner, IV, R.id.banner_bg, RelativeLayout.LayoutParams.class, R.id.banner_bg,
                    TV, R.id.time_view, R.id.user_name_view, BannerHome.class, R.id.banner},
            {R.layout.home_header_notice_view, LL, R.id.inform_container, LLP, R.id.inform_container,
                    ViewFlipper.class, R.id.filpper, TV, R.id.empty_desc, IV, R.id.right_arrow},
            {R.layout.layout_custom, TV, ROOT},
            {R.layout.home_evaluation_time_axis_header, LL, R.id.time_container, TV, R.id.time_view},
            {R.layout.home_header_core_view, LL, R.id.core_container, R.id.notice_container, R.id.consult_container,
                    LLP, R.id.notice_container, R.id.consult_container},
            {R.layout.item_comprehensive_statistics, LL, R.id.item_container, R.id.type_container,
                    LLP, R.id.item_container, PieChartView.class, R.id.pie_chart_view, TV, R.id.type_view,
                    R.id.level_A_view, R.id.level_B_view, R.id.level_C_view, R.id.level_D_view},
            {R.layout.item_declare_statistics, LL, R.id.type_container, TV, R.id.type_view, R.id.student_count,
                    R.id.filled_count, R.id.complete_count, R.id.passed_rate},
            {R.layout.home_screening_popu, LLP, R.id.layout_content, ListView.class, R.id.listview},
            {R.layout.home_screening_popu_item, TV, R.id.title, V, R.id.top_line},
            {R.layout.fragment_mine, IV, R.id.mine_avatar, TV, R.id.mine_name, RL, R.id.mine_class_manager,
                    V, R.id.mine_safety, R.id.mine_sign, R.id.mine_setting},
            {R.layout.activity_evaluation_phase, XRecyclerView.class, R.id.recycleView},
            {R.layout.header_evaluation_time_axis, LL, R.id.header_container, R.id.content_container,
                    LLP, R.id.content_container, TV, R.id.title_view},
            {R.layout.item_evaluation_phase, V, R.id.top_view, R.id.bottom_view, R.id.top_line, R.id.bottom_line,
                    TV, R.id.type_logo_view, R.id.title_view, R.id.time_view},
            {R.layout.activity_publicity, TV, R.id.tv_class_name, R.id.desc_view, XRecyclerView.class,
                    R.id.rv_class_list, LL, R.id.ll_class, IV, R.id.logo_image, RL, R.id.rl_empty},
            {R.layout.custom_picker_dialog_layout, TV, R.id.cpdl_cancel_btn, R.id.cpdl_confirm_btn,
                    LL, R.id.cpdl_wheelview_layout, WheelView.class, R.id.cpdl_left_wheelview, R.id.cpdl_center_wheelview},
            {R.layout.activity_annuncement, XRecyclerView.class, R.id.notice_list, RL, R.id.rl_list,
                    RecyclerView.class, R.id.rv_class_list},
            {R.layout.item_announcement_type, TV, R.id.tv_name},
            {R.layout.item_receive_notice, TV, R.id.notice_title, R.id.notice_time, R.id.notice_sender,
                    R.id.tv_question, V, R.id.read_status},
            {R.layout.item_empty, IV, R.id.logo, TV, R.id.desc_view},
            {R.layout.normal_manager_popu, V, R.id.container, R.id.layout_content, TV, R.id.title, R.id.cancel_btn,
                    PopuListView.class, R.id.listview},
            {R.layout.normal_manager_popu_item, TV, R.id.title_view, V, R.id.bottom_line},
            {R.layout.activity_announcement_detail, TV, R.id.tv_title, R.id.tv_sender, R.id.tv_content,
                    R.id.tv_account, NoRecyclerView.class, R.id.account_list, R.id.pic_elementView},
            {R.layout.layout_img, IV, R.id.iv_notice, LLP, R.id.iv_notice},
            {R.layout.item_account, IV, R.id.iv_account_type, TV, R.id.tv_account_name, R.id.tv_account_size},
            {R.layout.copy_pop_layout, TV, R.id.tv_copy},
            {R.layout.activity_account_files, TV, R.id.acc_file_name, R.id.acc_open_file, R.id.acc_open_file_expain,
                    R.id.acc_file_add, IV, R.id.acc_file_style, ProgressBar.class, R.id.acc_file_pro,
                    RL, R.id.pro_rel, V, R.id.contant_lin, R.id.progre_stop, R.id.down_again},
            {R.layout.activity_pic_show, CustomViewPager.class, R.id.viewPager},
            {R.layout.item_pic_show, ScaleView.class, R.id.div_img, TV, R.id.content_view},
            {R.layout.activity_publish_notice, TV, R.id.tv_type, R.id.receive_number, EditText.class, R.id.et_title,
                    EditTextWithScrollView.class, R.id.et_content, PublishPicView.class, R.id.pic_elementView,
                    RL, R.id.rl_range},
            {R.layout.publish_pic_view_item, IV, R.id.img_item, R.id.delete, R.id.img_add},
            {R.layout.activity_pulibsh_range, EditText.class, R.id.et_search, TV, R.id.rv_range, R.id.tv_number,
                    R.id.confirm, RecyclerView.class, R.id.arrangementlistview, R.id.range_liveview,
                    ScrollView.class, R.id.scrollView, LL, R.id.ll_arrangement},
            {R.layout.item_range, TV, R.id.range_name, R.id.range_number, R.id.subordinate_status, V, R.id.line1},
            {R.layout.item_range_tag, TV, R.id.tv_tag},
            {R.layout.activity_see_publish, NoRecyclerView.class, R.id.rv_student, R.id.rv_parent,
                    LL, R.id.ll_parent, R.id.ll_teacher, R.id.ll_student, R.id.ll_all_teacher},
            {R.layout.item_see_range, TV, R.id.class_name},
            {R.layout.activity_default, ViewGroup.class, R.id.image_grid},
            {R.layout.fragment_multi_image, GridView.class, R.id.grid, RL, R.id.footer,
                    TV, R.id.category_btn, R.id.preview},
            {R.layout.list_item_image, IV, R.id.image, R.id.checkmark, V, R.id.mask, TV, R.id.add_btn},
            {R.layout.folder_popu, ListView.class, R.id.listview, LLP, R.id.layout_content},
            {R.layout.folder_popu_item, IV, R.id.logo, R.id.seleted_logo, TV, R.id.title, R.id.count},
            {R.layout.activity_pic_edit, CustomViewPager.class, R.id.viewPager, LL, R.id.select_container,
                    TV, R.id.select_btn},
            {R.layout.item_pic_edit, ScaleView.class, R.id.div_img},
            {R.layout.activity_account_security, V, R.id.login_pwd_btn, R.id.signature_pwd_btn},
            {R.layout.activity_class_manager, V, R.id.manager_reset_pass, R.id.manager_reset_photo},
            {R.layout.activity_reset_student_pass, XRecyclerView.class, R.id.recycleView},
            {R.layout.item_recyclerview_reset_studentpass, IV, R.id.item_reset_pass_avatar,
                    TV, R.id.item_reset_pass_name, R.id.item_reset_pass_number, Button.class, R.id.item_reset_pass},
            {R.layout.activity_set_new_signature_pwd, RecyclerView.class, R.id.keyboard_recyclerview,
                    TV, R.id.text_pwd1, R.id.text_pwd2, R.id.text_pwd3, R.id.text_pwd4, R.id.text_pwd5,
                    R.id.text_pwd6, R.id.set_pwd_hint},
            {R.layout.custome_keyboard_items, Button.class, R.id.number_btn, V, R.id.none_view, IV, R.id.delete_btn},
            {R.layout.activity_signature, TV, R.id.clear_button, R.id.tv_hint, SignatureView.class, R.id.signature_pad},
            {R.layout.activity_my_signature, IV, R.id.signature_image, Button.class, R.id.update_signature_btn},
            {R.layout.activity_setting, TV, R.id.setting_cache_number, R.id.setting_version_new,
                    IV, R.id.setting_version_icon, V, R.id.setting_clear_cache, R.id.setting_help,
                    R.id.setting_version, R.id.setting_logout},
            {R.layout.activity_mexue_web, MexueWebView.class, R.id.webView, TV, R.id.bottom_btn},
            {R.layout.fragment_mexue_web, MexueWebView.class, R.id.webView},
            {R.layout.fragment_send_notice, XRecyclerView.class, R.id.send_notice_list},
            {R.layout.item_send_notice, TV, R.id.notice_title, R.id.notice_time, R.id.notice_sender, R.id.notice_status},
    };

    @Test
    public void everyLayoutHasTheViewsItsCodeBinds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        for (Object[] row : LAYOUTS) {
            int layout = (Integer) row[0];
            String name = activity.getResources().getResourceEntryName(layout);
            // Inflated into a LinearLayout, as the header views (BaseView) do with theirs
            LinearLayout parent = new LinearLayout(activity);
            LayoutInflater.from(activity).inflate(layout, parent, true);
            Class<?> type = View.class;
            for (int i = 1; i < row.length; i++) {
                if (row[i] instanceof Class) {
                    type = (Class<?>) row[i];
                    continue;
                }
                int id = (Integer) row[i];
                String where = name + "/" + (id == ROOT ? "root" : activity.getResources().getResourceEntryName(id));
                View view = id == ROOT ? parent.getChildAt(0) : parent.findViewById(id);
                assertNotNull(where + " is missing", view);
                Object checked = ViewGroup.LayoutParams.class.isAssignableFrom(type) ? view.getLayoutParams() : view;
                assertTrue(where + " is not a " + type.getName(), type.isInstance(checked));
            }
        }
    }
}
