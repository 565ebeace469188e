/*
 * One selectable popup option. id and title are fixed by the constructor, and only select can
 * change afterwards.
 */
package com.xc.teacher.bean;

public class PopuItemBean {
    private String id;
    private String title;
    private boolean select;

    public PopuItemBean(String id, String title, boolean select) {
        this.id = id;
        this.title = title;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
