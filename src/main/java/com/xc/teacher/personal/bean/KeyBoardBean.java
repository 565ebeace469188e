/*
 * One key of the signature password keypad. Both type and number can be set when the keypad is
 * built.
 */
package com.xc.teacher.personal.bean;

/**
 * 签名密码键盘的一个键：type 1 数字、2 删除、其他为空白；number 为数字文本。
 */
public class KeyBoardBean {

    private int type;
    private String number;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
