/*
 * Holds the login result as a lazily created singleton. The first getInstance call rebuilds it
 * from the stored JSON and caches it in a static field. clear only drops the cache, so the next
 * getInstance reads the stored JSON again.
 */
package com.xc.teacher.login.bean;

import com.google.gson.Gson;
import com.xc.teacher.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录结果：token、userId 和角色列表。getInstance() 从 pref "loginInfo"（登录时保存的 Gson）恢复，
 * 与 UserInfoBean 相同；clear() 只清掉内存中的实例。
 */
public class LoginBean {

    public static LoginBean getInstance() {
        if (loginBean == null) {
            synchronized (LoginBean.class) {
                // If parsing yields null, the next lines fall back to an empty LoginBean, so
                // getInstance never returns null.
                loginBean = new Gson().fromJson(PrefsUtils.getStringOrDefault("loginInfo", ""), LoginBean.class);
                if (loginBean == null) {
                    loginBean = new LoginBean();
                }
            }
        }
        return loginBean;
    }

    public static void clear() {
        loginBean = null;
    }

    private String token;
    private String userId;
    private List<RoleListBean> roleList;

    private static LoginBean loginBean;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public List<RoleListBean> getRoleList() {
        // A missing list is replaced by an empty one that is kept in this instance, so callers can
        // iterate without a null check.
        if (roleList == null) {
            roleList = new ArrayList<>();
        }
        return roleList;
    }
}
