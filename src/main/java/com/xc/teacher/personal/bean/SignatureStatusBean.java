/*
 * Two flags read from the server. Both default to false when absent.
 */
package com.xc.teacher.personal.bean;

/**
 * 签名状态：是否已设置签名密码（password）和签名（sign）。
 */
public class SignatureStatusBean {

    private boolean password;
    private boolean sign;

    public boolean isPassword() {
        return password;
    }

    public boolean isSign() {
        return sign;
    }
}
