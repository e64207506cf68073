/*
 * Business controller for picture jobs that adds nothing, so every chooser option and behaviour
 * comes from BaseBusinessController.
 */
package com.zxy.studentapp.business.media.controller;

import com.cordova.utils.BasePlugin;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;

public class PictureBusiness extends BaseBusinessController {

    public PictureBusiness(BasePlugin basePlugin, MediaController mediaController, DispatcherDetailBean dispatcherDetailBean) {
        super(basePlugin, mediaController, dispatcherDetailBean);
    }
}
