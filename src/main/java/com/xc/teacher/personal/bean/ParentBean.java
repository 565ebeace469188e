/*
 * Empty class that declares no fields, methods or constructors of its own.
 */
package com.xc.teacher.personal.bean;

public class ParentBean {
}
