/*
 * Bottom sheet that shows the options a MediaChooseViewImpl allows. A tap on an option closes the
 * sheet and hands that option's operation constant to the controller. The visibilities are read
 * once, when the sheet is built, so a later change to the chooser does not affect a sheet already
 * shown.
 */
package com.zxy.studentapp.business.media.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zxy.studentapp.R;
import com.zxy.studentapp.business.media.controller.MediaController;
import com.zxy.studentapp.business.media.impl.MediaChooseViewImpl;
import com.zxy.studentapp.business.media.util.Constants;

public class MediaPopwindow extends PopupWindow {

    private final MediaController mediaController;

    public MediaPopwindow(Activity activity, MediaController mediaController, MediaChooseViewImpl chooseView) {
        // The true flag makes the window focusable, so it takes input and the back key closes it.
        super(LayoutInflater.from(activity).inflate(R.layout.media_popwindow, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.mediaController = mediaController;
        // Hidden options are GONE, so they take no space; MediaJobsTest lists the visible ones
        // through isShown.
        option(R.id.take_pic, chooseView.takePicVisiblity(), Constants.TAKE_PIC);
        option(R.id.album, chooseView.takePicAndVideoVisiblity(), Constants.PIC_OR_VIDEO);
        option(R.id.short_video, chooseView.takeShortVideoVisiblity(), Constants.TAKE_VIDEO);
        option(R.id.file, chooseView.takeFileVisiblity(), Constants.TAKE_FILE);
        getContentView().findViewById(R.id.video_tip).setVisibility(chooseView.picWithVideoTip() ? View.VISIBLE : View.GONE);
        // Cancel only closes the window and calls no operation.
        getContentView().findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        // Building the window already shows it, anchored at the bottom of the decor view, so it
        // must be built on the UI thread.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void option(int id, boolean visible, int operation) {
        View option = getContentView().findViewById(id);
        option.setVisibility(visible ? View.VISIBLE : View.GONE);
        option.setOnClickListener(v -> {
            // Dismissing first closes the sheet before the controller opens the next screen.
            dismiss();
            mediaController.handleDispatch(operation);
        });
    }
}
