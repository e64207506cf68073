/*
 * Opens the image selector for the camera job under TAKE_CAMERA_REQUEST. It overrides only
 * dispatchBusiness, so the result is handled by TakeFrontCameraDispatcher.
 */
package com.zxy.studentapp.business.media.controller.dispatcher;

import com.cordova.utils.BasePlugin;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;
import com.zxy.studentapp.business.media.controller.MediaController;
import com.zxy.studentapp.business.media.util.Constants;

public class TakeCameraDispatcher extends TakeFrontCameraDispatcher {

    public TakeCameraDispatcher(BasePlugin basePlugin, DispatcherDetailBean bean, MediaController mediaController) {
        super(basePlugin, bean, mediaController);
    }

    @Override
    public void dispatchBusiness() {
        // Unlike TakePictureDispatcher, it passes a different set of arguments after picNum and a
        // different request code, so the result is routed apart from album picks.
        basePlugin.cordova.startActivityForResult(basePlugin, ImageSelectorActivity.getInitIntent(basePlugin.cordova.getActivity(), dispatcherDetailBean.getPicNum(),
                2, true, false, true, 1, false, 146), Constants.TAKE_CAMERA_REQUEST);
    }
}
