package com.xc.teacher.bean;

/**
 * 空数据类型
 */

public class EmptyBean {
}
