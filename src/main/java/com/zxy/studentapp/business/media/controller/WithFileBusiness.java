/*
 * Business controller for jobs with a file: the file option always shows in the chooser, while
 * everything else comes from BaseBusinessController.
 */
package com.zxy.studentapp.business.media.controller;

import com.cordova.utils.BasePlugin;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;

public class WithFileBusiness extends BaseBusinessController {

    public WithFileBusiness(BasePlugin basePlugin, MediaController mediaController, DispatcherDetailBean dispatcherDetailBean) {
        super(basePlugin, mediaController, dispatcherDetailBean);
    }

    @Override
    public boolean takeFileVisiblity() {
        return true;
    }
}
