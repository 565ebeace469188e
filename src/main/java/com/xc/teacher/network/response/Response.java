/*
 * Generic envelope each server reply arrives in: string code, message, times, typed data and
 * error, filled by Gson through the private fields since there are no setters. The constants are
 * the values other code compares against, NETFAIL being the int that LoginExpiryInterceptor's
 * check result is matched with.
 */
package com.xc.teacher.network.response;

public class Response<T> {

    /**
     * 成功
     */
    public static final String SUCCESSCODE = "0";
    /**
     * 登录过期
     */
    public static final String TOKENOVERDUE = "90004";
    /**
     * 登录过期 2
     */
    public static final String TOKENOVERDUETWO = "90007";
    /**
     * 非班主任
     */
    public static final String NOTMASTERTEACHER = "100601";

    /**
     * 网络异常
     */
    public static final int NETFAIL = 1;

    /**
     * 未登录
     */
    public static final String NOTLOGIN = "notlogin";

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTimes() {
        return times;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    private String code;
    private String msg;
    private String times;
    private T data;
    private String error;
}
