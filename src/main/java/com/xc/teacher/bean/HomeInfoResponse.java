/*
 * Reply type with no fields or methods.
 */
package com.xc.teacher.bean;

public class HomeInfoResponse {

}
