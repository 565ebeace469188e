/*
 * Holds the address of the teacher's signature image, read as parsed.
 */
package com.xc.teacher.personal.bean;

/**
 * 老师的电子签名图片地址。
 */
public class SignatureInfoBean {

    private String signImage;

    public String getSignImage() {
        return signImage;
    }
}
