/*
 * Camera-only controller that skips the chooser popup and starts a camera dispatcher at once, so
 * every one of its popup visibility answers is false.
 */
package com.zxy.studentapp.business.media.controller;

import com.cordova.utils.BasePlugin;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;
import com.zxy.studentapp.business.media.util.Constants;

public class OnlyCameraBusiness extends BaseBusinessController {


    public OnlyCameraBusiness(BasePlugin basePlugin, MediaController mediaController,DispatcherDetailBean dispatcherDetailBean) {
        super(basePlugin, mediaController,dispatcherDetailBean);
    }

    @Override
    public void display() {
        // frontOrBackCamera true picks TAKE_PIC (33, TakeCameraDispatcher); false picks
        // TAKE_PIC_FRONT (36, TakeFrontCameraDispatcher).
        dispatchBusiness(dispatcherDetailBean.isFrontOrBackCamera()?Constants.TAKE_PIC:Constants.TAKE_PIC_FRONT);
    }

    @Override
    public boolean takePicVisiblity() {
        return false;
    }

    @Override
    public boolean picWithVideoTip() {
        return false;
    }

    @Override
    public boolean takePicAndVideoVisiblity() {
        return false;
    }

    @Override
    public boolean takeFileVisiblity() {
        return false;
    }

    @Override
    public boolean takeShortVideoVisiblity() {
        return false;
    }
}
