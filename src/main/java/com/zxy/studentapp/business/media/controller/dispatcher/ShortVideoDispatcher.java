/*
 * Records a video with the system camera app, then uploads the returned video uri to the bean's
 * uploadVideo address.
 */
package com.zxy.studentapp.business.media.controller.dispatcher;

import android.content.Intent;
import android.provider.MediaStore;

import com.cordova.utils.BasePlugin;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;
import com.zxy.studentapp.business.media.controller.MediaController;
import com.zxy.studentapp.business.media.util.Constants;

public class ShortVideoDispatcher extends BaseDispatcher {

    public ShortVideoDispatcher(BasePlugin basePlugin, DispatcherDetailBean bean, MediaController mediaController) {
        super(basePlugin, bean, mediaController);
    }

    @Override
    public void dispatchBusiness() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Unless longVideo is set, recording is capped at 15 seconds through EXTRA_DURATION_LIMIT;
        // the short-video test reads this extra from the started intent.
        if (!dispatcherDetailBean.isLongVideo()) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        }
        basePlugin.cordova.startActivityForResult(basePlugin, intent, Constants.TAKE_VIDEO_REQUEST);
    }

    @Override
    public void getResult(Intent data) {
        // Goes through uploadData, so a result without a uri becomes "-1".
        uploadData(data, dispatcherDetailBean.getUploadVideo());
    }
}
