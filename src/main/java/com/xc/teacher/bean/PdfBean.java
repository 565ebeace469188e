/*
 * A help manual entry with a title and a PDF address, read as parsed.
 */
package com.xc.teacher.bean;

/**
 * 设置中的帮助手册：标题和 PDF 地址。
 */
public class PdfBean {

    private String title;
    private String pdf;

    public String getTitle() {
        return title;
    }

    public String getPdf() {
        return pdf;
    }
}
