/*
 * Holds only the boolean result, which defaults to false if the field is absent.
 */
package com.xc.teacher.login.bean;

/**
 * 发送验证码（含图形验证码校验）的结果。
 */
public class VerifyCodeBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
