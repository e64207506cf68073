/*
 * Sends a string to JavaScript as an OK plugin result on the given callback.
 */
package com.cordova.utils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;

public class BasePlugin extends CordovaPlugin {

    public void sendMessageToJSBySelfCallback(String msg, CallbackContext callback) {
        PluginResult result = new PluginResult(PluginResult.Status.OK, msg);
        // Keeping the callback open lets the same JS callback receive later messages too, such as
        // a job's answer after an earlier message.
        result.setKeepCallback(true);
        callback.sendPluginResult(result);
    }
}
