/*
 * Launches the image selector for the front-camera photo flow, then takes its result, prepares the
 * first returned image and uploads it through an ImgUploader. The two halves are linked by the
 * request code. The result comes back through MediaController.onActivityResult and
 * BaseBusinessController.upload, which calls getResult on this same dispatcher.
 */
package com.zxy.studentapp.business.media.controller.dispatcher;

import android.content.Intent;

import com.cordova.utils.BasePlugin;
import com.yongchun.library.utils.CropUtil;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zhixueyun.commonlib.utils.ToastUtils;
import com.zxy.studentapp.R;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;
import com.zxy.studentapp.business.media.controller.MediaController;
import com.zxy.studentapp.business.media.impl.UploadBusinessImpl;
import com.zxy.studentapp.business.media.uploader.ImgUploader;
import com.zxy.studentapp.business.media.util.Constants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TakeFrontCameraDispatcher extends BaseDispatcher {

    public TakeFrontCameraDispatcher(BasePlugin basePlugin, DispatcherDetailBean bean, MediaController mediaController) {
        super(basePlugin, bean, mediaController);
    }

    @Override
    public void dispatchBusiness() {

        // The photo limit comes from the parsed num. The remaining arguments are fixed selector
        // settings.
        Intent intent = ImageSelectorActivity.getInitIntent(basePlugin.cordova.getActivity(), dispatcherDetailBean.getPicNum(),
                2,
                true,
                false,
                true,
                1,
                true,
                146);
        basePlugin.cordova.startActivityForResult(basePlugin, intent,
                Constants.TAKE_CAMERA_REQUEST);
    }

    @Override
    public void getResult(Intent data) {
        // Built from the bean's photo url on every result, separate from the uploader that
        // MediaController keeps.
        UploadBusinessImpl uploadBusiness = new ImgUploader(dispatcherDetailBean.getPicUrl(), mediaController);
        ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
        // A missing or empty selection answers "-1" before any background work starts.
        if(outputList==null||outputList.size()==0){
            mediaController.sendMsgToJs("-1");
            return;
        }
        // Only the first path is used, even when several were returned. Compressing and rotating
        // run on an io thread and pass the same path on to the upload.
        Observable.fromIterable(outputList).take(1).map(path -> {
            CropUtil.compressPic(path);
            CropUtil.rotateFileImgOrientation(path);
            return path;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(path -> {
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(path);
            // The upload gets a one-item list, and the per-item callback here does nothing.
            uploadBusiness.upload(pathList, (index, downloadUrl) -> {
            });
        }, throwable -> {
            // Errors from compressing, rotating or starting the upload show a toast and answer "-1".
            String tip = basePlugin.cordova.getActivity().getString(R.string.trans_img_failed);
            ToastUtils.showInMainThread(tip, basePlugin.cordova.getActivity());
            mediaController.sendMsgToJs("-1");
        });
    }
}
