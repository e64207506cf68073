/*
 * Base for the media business types. It either shows the chooser popup or turns an operation code
 * into a dispatcher and runs it, and later it hands the activity result to that same dispatcher.
 * The chosen dispatcher is kept in a field between calls, so upload only works after
 * dispatchBusiness has run for the same flow. Subclasses supply the visibility answers that the
 * popup reads through MediaChooseViewImpl.
 */
package com.zxy.studentapp.business.media.controller;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cordova.utils.BasePlugin;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;
import com.zxy.studentapp.business.media.controller.dispatcher.FileBrowserDispatcher;
import com.zxy.studentapp.business.media.controller.dispatcher.ShortVideoDispatcher;
import com.zxy.studentapp.business.media.controller.dispatcher.TakeCameraDispatcher;
import com.zxy.studentapp.business.media.controller.dispatcher.TakeFrontCameraDispatcher;
import com.zxy.studentapp.business.media.controller.dispatcher.TakePictureDispatcher;
import com.zxy.studentapp.business.media.impl.BusinessControllerImpl;
import com.zxy.studentapp.business.media.impl.MediaChooseViewImpl;
import com.zxy.studentapp.business.media.impl.OriginDispatcher;
import com.zxy.studentapp.business.media.ui.dialog.MediaPopwindow;
import com.zxy.studentapp.business.media.util.Constants;

public abstract class BaseBusinessController implements BusinessControllerImpl, MediaChooseViewImpl {

    protected Handler handler;
    protected MediaController mediaController;
    protected BasePlugin basePlugin;


    private OriginDispatcher originDispatcher;

    protected DispatcherDetailBean dispatcherDetailBean;

    public BaseBusinessController(BasePlugin basePlugin, MediaController mediaController, DispatcherDetailBean dispatcherDetailBean) {
        // Bound to the main looper so display can build the popup on the UI thread, whatever
        // thread calls it.
        this.handler = new Handler(Looper.getMainLooper());
        this.basePlugin = basePlugin;
        this.mediaController = mediaController;
        this.dispatcherDetailBean = dispatcherDetailBean;
    }

    @Override
    public void display() {
        // The popup receives this object as its view interface, so the subclass's visibility
        // methods decide which options it offers.
        handler.post(() -> new MediaPopwindow(basePlugin.cordova.getActivity(), mediaController, this));
    }

    @Override
    public void dispatchBusiness(int operation) {
        // JS is sent "-2" before any dispatcher is created or started.
        if (dispatcherDetailBean.isScreenSwitch()) {
            mediaController.sendMsgToJs("-2");
        }
        // Maps the code to a dispatcher: for example, TAKE_PIC (33) gives TakeCameraDispatcher. A
        // code that matches no case keeps whichever dispatcher an earlier call stored.
        switch (operation) {
            case Constants.PIC_OR_VIDEO:
                originDispatcher = new TakePictureDispatcher(basePlugin, dispatcherDetailBean, mediaController);
                break;
            case Constants.TAKE_PIC:
                originDispatcher = new TakeCameraDispatcher(basePlugin, dispatcherDetailBean, mediaController);
                break;
            case Constants.TAKE_VIDEO:
                originDispatcher = new ShortVideoDispatcher(basePlugin, dispatcherDetailBean, mediaController);
                break;
            case Constants.TAKE_FILE:
                originDispatcher = new FileBrowserDispatcher(basePlugin, dispatcherDetailBean, mediaController);
                break;
            case Constants.TAKE_PIC_FRONT:
                originDispatcher = new TakeFrontCameraDispatcher(basePlugin, dispatcherDetailBean, mediaController);
        }
        originDispatcher.dispatchBusiness();
    }

    @Override
    public void upload(int requestCode, Intent data) {
        // requestCode is ignored. The result goes to the dispatcher chosen by the latest
        // dispatchBusiness call.
        originDispatcher.getResult(data);
    }

}
