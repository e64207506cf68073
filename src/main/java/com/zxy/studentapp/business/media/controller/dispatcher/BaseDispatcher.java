/*
 * Base for the dispatchers that open a screen for a job and handle its result. They share the
 * plugin, the job's bean and the controller, and uploadData gives them one way to send a returned
 * uri.
 */
package com.zxy.studentapp.business.media.controller.dispatcher;

import android.content.Intent;

import com.cordova.utils.BasePlugin;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;
import com.zxy.studentapp.business.media.controller.MediaController;
import com.zxy.studentapp.business.media.impl.OriginDispatcher;
import com.zxy.studentapp.business.media.uploader.ImgUploader;

import java.util.Collections;

import lombok.AllArgsConstructor;

/**
 * Lombok's constructor takes the fields in declaration order (plugin, bean, controller), which the
 * subclasses' super calls follow.
 */
@AllArgsConstructor
public abstract class BaseDispatcher implements OriginDispatcher {

    protected BasePlugin basePlugin;
    protected DispatcherDetailBean dispatcherDetailBean;
    protected MediaController mediaController;

    protected void uploadData(Intent data, String url) {
        // Without a data uri, JS gets "-1" and nothing is uploaded.
        if (data.getData() == null) {
            mediaController.sendMsgToJs("-1");
            return;
        }
        // Only the result's uri string is uploaded; ImgUploader itself sends JS the JSON array of
        // addresses or "-1".
        new ImgUploader(url, mediaController).upload(Collections.singletonList(data.getDataString()), (index, downloadUrl) -> {
        });
    }
}
