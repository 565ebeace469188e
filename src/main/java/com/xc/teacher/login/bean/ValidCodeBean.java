/*
 * A single boolean result, which is false when the field is missing.
 */
package com.xc.teacher.login.bean;

/**
 * 短信验证码校验结果。
 */
public class ValidCodeBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
