/*
 * Opens the image selector for an album pick. It then compresses and rotates each chosen picture
 * off the main thread, and uploads all of them in one batch to the bean's picUrl.
 */
package com.zxy.studentapp.business.media.controller.dispatcher;

import android.content.Intent;

import com.cordova.utils.BasePlugin;
import com.yongchun.library.utils.CropUtil;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;
import com.zxy.studentapp.business.media.controller.MediaController;
import com.zxy.studentapp.business.media.uploader.ImgUploader;
import com.zxy.studentapp.business.media.util.Constants;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TakePictureDispatcher extends BaseDispatcher {

    public TakePictureDispatcher(BasePlugin basePlugin, DispatcherDetailBean bean, MediaController mediaController) {
        super(basePlugin, bean, mediaController);
    }

    @Override
    public void dispatchBusiness() {
        basePlugin.cordova.startActivityForResult(basePlugin, ImageSelectorActivity.getInitIntent(basePlugin.cordova.getActivity(), dispatcherDetailBean.getPicNum(),
                1, false, true, false, 1, false, 146), Constants.TAKE_PIC_REQUEST);
    }

    @Override
    public void getResult(Intent data) {
        // The chosen paths come back as an ArrayList under "outputList", as MainActivity.pick
        // builds it; the cast is unchecked.
        ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
        // A missing or empty list answers JS with "-1" at once and starts no work.
        if (outputList == null || outputList.isEmpty()) {
            mediaController.sendMsgToJs("-1");
            return;
        }
        // Each file is compressed and then rotated in place, so the paths stay the same and only
        // the files change. toList waits for every file before one upload of all the paths.
        // subscribeOn(io) keeps the image work off the UI thread. An error in any file answers
        // "-1" and skips the upload.
        Observable.fromIterable(outputList).map(path -> {
            CropUtil.compressPic(path);
            CropUtil.rotateFileImgOrientation(path);
            return path;
        }).toList().subscribeOn(Schedulers.io()).subscribe(paths -> new ImgUploader(dispatcherDetailBean.getPicUrl(), mediaController)
                .upload(paths, (index, downloadUrl) -> {
                }), throwable -> mediaController.sendMsgToJs("-1"));
    }
}
