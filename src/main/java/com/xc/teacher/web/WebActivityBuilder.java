/*
 * Fluent builder that packs a web page's URL, title and display options into an Intent and starts
 * the chosen activity: MeXueWebActivity, unless targetActivity is set. The extra keys written here
 * are the ones MeXueWebActivity reads in readIntentExtras, so renaming a key on one side breaks
 * the other.
 */
package com.xc.teacher.web;

import android.content.Context;
import android.content.Intent;

import com.xc.teacher.web.activity.MeXueWebActivity;

public class WebActivityBuilder {

	private Context context;

	private String url;
	private String title;
	private boolean changeTitle = true;

	public Class<?> targetActivity;

	/**
	 * No setter in this class touches these four fields, so they go out as 0 and false. The web
	 * activity reads those values as portrait, title bar shown, normal page load and no return to
	 * the main screen.
	 */
	private int orientation;
	private int visible;
    private int activityType;
    private  boolean startMain;

	private WebActivityBuilder(Context context) {
		this.context = context;
	}

	public static WebActivityBuilder create(Context context) {
		return new WebActivityBuilder(context);
	}

	public WebActivityBuilder setUrl(String url) {
		this.url = url;
		return this;
	}

	public WebActivityBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public WebActivityBuilder setChangeTitle(boolean changeTitle) {
		this.changeTitle = changeTitle;
		return this;
	}

	public void launch() {
		Intent intent = new Intent();
		if (targetActivity == null) {
			intent.setClass(context, MeXueWebActivity.class);
		}else{
			intent.setClass(context, targetActivity);
		}
		applyExtras(intent);
		context.startActivity(intent);
	}

	private void applyExtras(Intent intent) {
		intent.putExtra("PARAMETER_URL", url);
		intent.putExtra("PARAMETER_TITLE", title);
		intent.putExtra("PARAMETER_IS_CHANGE_TITLE", changeTitle);
		intent.putExtra("orientation", orientation);
		intent.putExtra("visible", visible);
		intent.putExtra("activityType", activityType);
		intent.putExtra("isStartMain", startMain);
	}

	public void start() {
		launch();
	}
}
