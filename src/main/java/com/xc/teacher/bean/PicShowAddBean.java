package com.xc.teacher.bean;

/**
 * 上传图片实体类
 */

public class PicShowAddBean extends PicShowBean {
}
