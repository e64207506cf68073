/*
 * Entry point for the plugin's media requests. It parses the JS arguments into a
 * DispatcherDetailBean, picks a business controller from them and shows it, then routes activity
 * results and JS replies back through that controller. initUi goes through a throttled RxJava
 * stream, while openShortVideo and openCameraFront build their controller directly. The current
 * controller and the JS callback are single fields shared by all requests, so each new request
 * replaces what onActivityResult, handleDispatch and sendMsgToJs act on.
 */
package com.zxy.studentapp.business.media.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cordova.utils.BasePlugin;
import com.zhixueyun.commonlib.utils.PhoneUtils;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;
import com.zxy.studentapp.business.media.impl.BusinessControllerImpl;
import com.zxy.studentapp.business.media.uploader.ImgUploader;
import com.zxy.studentapp.business.media.util.Constants;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.json.JSONObject;

public class MediaController {

    private ObservableEmitter<CordovaArgs> taskEmitter;
    /**
     * Callback of the latest request that stored one. Every reply from sendMsgToJs goes to it.
     */
    private CallbackContext callback;
    public BasePlugin cordovaPlugin;
    private CordovaInterface cordovaInterface;
    private BusinessControllerImpl businessController;
    private int pic_num = 1;

    /**
     * imgUploader用来提交已拍照异步上传
     */
    private ImgUploader imgUploader;

    /**
     * Builds the request stream once. uiConsumer runs on whichever thread calls initUi, because
     * nothing in the chain moves emissions to another thread.
     */
    public MediaController(BasePlugin basePlugin, CordovaInterface cordova) {
        this.cordovaPlugin = basePlugin;
        this.cordovaInterface = cordova;
        // 2 秒内只处理第一次请求，防止重复弹出
        Observable.<CordovaArgs>create(
                emitter -> taskEmitter = emitter)
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .subscribe(cordovaArgs -> uiConsumer(cordovaArgs));
    }

    /**
     * The callback is stored before the throttle. A call dropped inside the 2-second window
     * therefore still replaces the callback that later replies use.
     */
    public void initUi(CordovaArgs args, CallbackContext callback) {
        this.callback = callback;
        taskEmitter.onNext(args);
    }

    /**
     * Without camera and storage permission it returns without telling JS. Otherwise the first
     * matching case wins: a file entry, then a non-empty video url, then byCamera, then plain
     * pictures. For example, a photo entry with byCamera true plus a video entry with a url gives
     * PictureAndVideoBusiness.
     */
    private void uiConsumer(CordovaArgs cordovaArgs) {
        if (PhoneUtils.checkCameraPermission(cordovaPlugin.cordova.getActivity()) && PhoneUtils.checkSDPermission(cordovaPlugin.cordova.getActivity())) {
            DispatcherDetailBean dispatcherDetailBean = parseDetail(cordovaArgs);
            if (dispatcherDetailBean.isWithFile()) {
                businessController = new WithFileBusiness(cordovaPlugin, this, dispatcherDetailBean);
            } else if (!TextUtils.isEmpty(dispatcherDetailBean.getUploadVideo())) {
                businessController = new PictureAndVideoBusiness(cordovaPlugin, this, dispatcherDetailBean);
            } else if (dispatcherDetailBean.isByCamera()) {
                businessController = new OnlyCameraBusiness(cordovaPlugin, this, dispatcherDetailBean);
            } else {
                businessController = new PictureBusiness(cordovaPlugin, this, dispatcherDetailBean);
            }
            businessController.display();
        } else {
            return;
        }
    }

    /**
     * 短视频功能（行为记录）
     *
     * @param cordovaArgs
     * @param callback
     */
    public void openShortVideo(CordovaArgs cordovaArgs, CallbackContext callback) {
        ///因为后面异步上传回来跟视频录制是两步操作。所有他的回调应该是录制视频的回调
        //所以要把录制的回调保存在全局变量
        this.callback = callback;
        // Unlike openCameraFront, the callback above is stored even when this check fails and
        // nothing is shown.
        if (PhoneUtils.checkCameraPermission(cordovaPlugin.cordova.getActivity()) && PhoneUtils.checkSDPermission(cordovaPlugin.cordova.getActivity())) {
            DispatcherDetailBean dispatcherDetailBean = parseDetail(cordovaArgs);
            // Forced on regardless of the video entry's num.
            dispatcherDetailBean.setWithShortVideo(true);
            businessController = new ShortVideoBusiness(cordovaPlugin, this, dispatcherDetailBean);
            businessController.display();
        } else {
            return;
        }
    }


    /**
     * 前置摄像头功能（课堂行为）
     *
     * @param cordovaArgs
     * @param callback
     */
    public void openCameraFront(CordovaArgs cordovaArgs, CallbackContext callback) {
        if (PhoneUtils.checkCameraPermission(cordovaPlugin.cordova.getActivity()) && PhoneUtils.checkSDPermission(cordovaPlugin.cordova.getActivity())) {
            DispatcherDetailBean dispatcherDetailBean = parseDetail(cordovaArgs);
            // Stored only after the permission check passes, so a refused call keeps the previous
            // callback.
            this.callback = callback;
            businessController = new OnlyCameraBusiness(cordovaPlugin, this, dispatcherDetailBean);
            cordovaInterface.getActivity().runOnUiThread(() -> {
                // This second check runs on the UI thread. Failing it answers "-1", unlike the
                // silent return of the outer check.
                if (!PhoneUtils.checkPermission(cordovaInterface.getActivity(), 0)) {
                    sendMsgToJs("-1");
                    return;
                }
                String picUrl = "";
                // Scans entries until the first null index. When there are several photo entries,
                // the url and num of the last one win.
                for (int i = 0; !cordovaArgs.isNull(i); i++) {
                    JSONObject mediaBean = cordovaArgs.optJSONObject(i);
                    String type = mediaBean.optString("type");
                    if ("photo".equals(type)) {
                        picUrl = mediaBean.optString("url");
                        pic_num = mediaBean.optInt("num");
                    }
                }

                imgUploader = new ImgUploader(picUrl, this);
                // Dispatches straight to the front camera, bypassing OnlyCameraBusiness.display
                // and its frontOrBackCamera choice.
                handleDispatch(Constants.TAKE_PIC_FRONT);
            });
        }else {
            return;
        }

    }

    /**
     * Reads each entry in order, so a later entry of the same type overwrites earlier values, and
     * screenSwitch comes from the last entry of any type. Missing keys give the org.json defaults:
     * an empty string, 0 or false.
     */
    private DispatcherDetailBean parseDetail(CordovaArgs cordovaArgs) {
        DispatcherDetailBean dispatcherDetailBean = new DispatcherDetailBean();
        for (int i = 0; !cordovaArgs.isNull(i); i++) {
            JSONObject mediaBean = cordovaArgs.optJSONObject(i);
            String type = mediaBean.optString("type");
            dispatcherDetailBean.setScreenSwitch(mediaBean.optBoolean("screenSwitch"));
            if ("photo".equals(type)) {
                dispatcherDetailBean.setPicNum(mediaBean.optInt("num"));
                dispatcherDetailBean.setByCamera(mediaBean.optBoolean("byCamera"));
                dispatcherDetailBean.setFrontOrBackCamera(mediaBean.optBoolean("frontOrBackCamera"));
                dispatcherDetailBean.setPicUrl(mediaBean.optString("url"));

            } else if ("video".equals(type)) {
                // A video num of 0 turns off both the short-video and need-video flags; any other
                // number turns them on.
                dispatcherDetailBean.setWithShortVideo(mediaBean.optInt("num") != 0);
                dispatcherDetailBean.setNeedVideo(mediaBean.optInt("num") != 0);
                dispatcherDetailBean.setVideoUrl(mediaBean.optString("url"));
                // The same url is kept as uploadVideo. uiConsumer checks whether it is empty to
                // decide on PictureAndVideoBusiness.
                dispatcherDetailBean.setUploadVideo(mediaBean.optString("url"));
                dispatcherDetailBean.setLongVideo(mediaBean.optBoolean("isLong"));
            } else if ("file".equals(type)) {
                dispatcherDetailBean.setWithFile(true);
                dispatcherDetailBean.setFileUrl(mediaBean.optString("url"));
                dispatcherDetailBean.setKeyfileUrl(mediaBean.optString("keyurl"));
            }
        }
        return dispatcherDetailBean;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are dropped here, so JS receives no reply for
        // them.
        if (resultCode == Activity.RESULT_OK && data != null) {
            businessController.upload(requestCode, data);
        }
    }

    public void sendMsgToJs(String msg) {
        cordovaPlugin.sendMessageToJSBySelfCallback(msg, callback);
    }

    public void handleDispatch(int operation) {
        // Needs a controller created by an earlier request. The code is passed on unchanged.
        businessController.dispatchBusiness(operation);
    }

}
