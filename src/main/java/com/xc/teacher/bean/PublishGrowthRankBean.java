/*
 * One menu item with a name and a selected flag, both read-only here.
 */
package com.xc.teacher.bean;

/**
 * 弹出菜单中的一项：名称和是否选中。
 */
public class PublishGrowthRankBean {

    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
