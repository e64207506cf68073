/*
 * Chooser settings for a short-video job: the picture and album options are always hidden, and the
 * short-video option shows only when the bean's withShortVideo is set.
 */
package com.zxy.studentapp.business.media.controller;

import com.cordova.utils.BasePlugin;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;

public class ShortVideoBusiness extends BaseBusinessController {

    public ShortVideoBusiness(BasePlugin basePlugin, MediaController mediaController, DispatcherDetailBean dispatcherDetailBean) {
        super(basePlugin, mediaController, dispatcherDetailBean);
    }

    @Override
    public boolean takePicVisiblity() {
        return false;
    }

    @Override
    public boolean takePicAndVideoVisiblity() {
        return false;
    }

    @Override
    public boolean takeShortVideoVisiblity() {
        return dispatcherDetailBean.isWithShortVideo();
    }
}
