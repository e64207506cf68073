/*
 * Lets the user pick any openable file through the system chooser, then uploads the picked file's
 * uri to the bean's fileUrl.
 */
package com.zxy.studentapp.business.media.controller.dispatcher;

import android.content.Intent;

import com.cordova.utils.BasePlugin;
import com.zxy.studentapp.business.media.bean.DispatcherDetailBean;
import com.zxy.studentapp.business.media.controller.MediaController;
import com.zxy.studentapp.business.media.util.Constants;

public class FileBrowserDispatcher extends BaseDispatcher {

    public FileBrowserDispatcher(BasePlugin basePlugin, DispatcherDetailBean bean, MediaController mediaController) {
        super(basePlugin, bean, mediaController);
    }

    @Override
    public void dispatchBusiness() {
        // CATEGORY_OPENABLE limits the choice to items that can be opened as a stream, which
        // ImgUploader needs in order to read them; the result comes back under
        // Constants.TAKE_FILE.
        basePlugin.cordova.startActivityForResult(basePlugin, new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), Constants.TAKE_FILE);
    }

    @Override
    public void getResult(Intent data) {
        uploadData(data, dispatcherDetailBean.getFileUrl());
    }
}
