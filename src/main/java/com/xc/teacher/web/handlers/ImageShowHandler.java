/*
 * Turns a JSON payload from the page into an image viewer launch. The payload becomes a
 * ShowNetImageBean, each image URL is wrapped in a PicShowBean, and PicShowActivity opens at the
 * bean's index.
 */
package com.xc.teacher.web.handlers;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xc.teacher.activity.PicShowActivity;
import com.xc.teacher.bean.PicShowBean;
import com.xc.teacher.bean.ShowNetImageBean;
import com.xc.teacher.web.WebEventHandler;

import java.util.ArrayList;

/**
 * 图像查看的处理
 */
public class ImageShowHandler extends WebEventHandler {
    public ImageShowHandler(Context context, Fragment fragment) {
        super(context, fragment);
    }

    @Override
    public void onEvent(int eventCode, String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // Any exception from parsing or launching, such as malformed JSON or a missing image list,
        // is printed and swallowed, so a bad payload never crashes the activity.
        try {
            Gson gson = new Gson();
            ShowNetImageBean netImageBean = gson.fromJson(data, ShowNetImageBean.class);
            ArrayList<PicShowBean> picList = new ArrayList<>();
            for (int index = 0; index < netImageBean.getImages().size(); index++) {
                PicShowBean picShowBean = new PicShowBean();
                picShowBean.setImgUrl(netImageBean.getImages().get(index));
                picList.add(picShowBean);
            }
            context.startActivity(PicShowActivity.createIntent(context, picList, netImageBean.getIndex(), "", ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
