/*
 * Cordova entry point for the media jobs. It builds one MediaController when the plugin loads,
 * then forwards the three JS actions and every activity result to it, so all state lives in that
 * controller.
 */
package com.zxy.studentapp.business.media;

import android.content.Intent;

import com.cordova.utils.BasePlugin;
import com.zxy.studentapp.business.media.controller.MediaController;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;

public class MediaPlugin extends BasePlugin {

    private MediaController mediaController;

    @Override
    protected void pluginInitialize() {
        // Cordova calls pluginInitialize before execute or onActivityResult, so mediaController is
        // set by the time those run.
        mediaController = new MediaController(this, cordova);
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) {
        if ("initUi".equals(action)) {
            mediaController.initUi(args, callbackContext);
        } else if ("openShortVideo".equals(action)) {
            mediaController.openShortVideo(args, callbackContext);
        } else if ("openCameraFront".equals(action)) {
            mediaController.openCameraFront(args, callbackContext);
        } else {
            // Returning false makes Cordova answer JS that the action is not known.
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result reaching this plugin is passed on with its request code unchanged.
        mediaController.onActivityResult(requestCode, resultCode, intent);
    }
}
