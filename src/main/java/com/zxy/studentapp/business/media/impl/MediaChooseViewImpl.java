/*
 * Which chooser options show: picture and album by default, while short video, file and the video
 * tip show only where an implementation turns them on.
 */
package com.zxy.studentapp.business.media.impl;

public interface MediaChooseViewImpl {

    default boolean takePicVisiblity() {
        return true;
    }

    default boolean takePicAndVideoVisiblity() {
        return true;
    }

    default boolean takeShortVideoVisiblity() {
        return false;
    }

    default boolean takeFileVisiblity() {
        return false;
    }

    default boolean picWithVideoTip() {
        return false;
    }
}
