/*
 * Plain data holder for one selectable range entry: a name, two counts kept as strings, two
 * boolean flags and an int type. Each field is read and written through an unchecked getter/setter
 * pair.
 */
package com.xc.teacher.announcement.bean;

public class Range {
    private String name;
    /**
     * Both counts are stored as text, so a caller must parse them before doing any arithmetic.
     */
    private String count;
    private String selectcount;
    private boolean islowerlevel; // 是否是下一级
    private boolean isAll; //是否是全部
    private int type;

    public String getSelectcount() {
        return selectcount;
    }

    public void setSelectcount(String selectcount) {
        this.selectcount = selectcount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The isAll field's accessors are named isAll and setAll, while islowerlevel uses
     * isIslowerlevel.
     */
    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isIslowerlevel() {
        return islowerlevel;
    }

    public void setIslowerlevel(boolean islowerlevel) {
        this.islowerlevel = islowerlevel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
