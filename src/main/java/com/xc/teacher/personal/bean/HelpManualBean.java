/*
 * Read-only name and URL pair: it has getters but no setters.
 */
package com.xc.teacher.personal.bean;

public class HelpManualBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

}
