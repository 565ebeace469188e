/*
 * One role entry from the login result; only its id is read.
 */
package com.xc.teacher.login.bean;

/**
 * 用户的一个角色；id 为 "-1004" 时是管理员。
 */
public class RoleListBean {

    private String id;

    public String getId() {
        return id;
    }
}
