/*
 * Shows the short-video option and the video tip in the chooser only when the job's bean sets
 * withShortVideo and needVideo; all other behaviour comes from BaseBusinessController.
 */
package com.zxy.studentapp.business.media.controller;

import com.cordova.utils.BasePlugin;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;

public class PictureAndVideoBusiness extends BaseBusinessController {

    public PictureAndVideoBusiness(BasePlugin basePlugin, MediaController mediaController, DispatcherDetailBean dispatcherDetailBean) {
        super(basePlugin, mediaController, dispatcherDetailBean);
    }

    @Override
    public boolean takeShortVideoVisiblity() {
        return dispatcherDetailBean.isWithShortVideo();
    }

    @Override
    public boolean picWithVideoTip() {
        return dispatcherDetailBean.isNeedVideo();
    }
}
