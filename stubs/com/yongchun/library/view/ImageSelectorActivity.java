package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the third-party image picker's screen; the user's pick comes back as "outputList" paths. */
public class ImageSelectorActivity extends Activity {

    public static Intent getInitIntent(Activity activity, int maxSelectNum, int selectMode, boolean showCamera, boolean enablePreview,
                                       boolean enableCrop, int cropMode, boolean frontCamera, int cropSize) {
        return new Intent(activity, ImageSelectorActivity.class).putExtra("maxSelectNum", maxSelectNum)
                .putExtra("frontCamera", frontCamera);
    }
}
