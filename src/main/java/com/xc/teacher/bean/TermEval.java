/*
 * Holds the id of the current term's evaluation as parsed.
 */
package com.xc.teacher.bean;

/**
 * 当前学期的评价，id 存为 pref "evaid"。
 */
public class TermEval {

    private String id;

    public String getId() {
        return id;
    }
}
