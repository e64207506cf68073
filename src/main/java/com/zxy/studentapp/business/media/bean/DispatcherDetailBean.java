/*
 * Holds the options of one media job. Lombok makes setters for every field, and getters (is... for
 * booleans) only for the fields marked @Getter.
 */
package com.zxy.studentapp.business.media.bean;

import lombok.Getter;
import lombok.Setter;

@Setter
public class DispatcherDetailBean {

    @Getter private boolean screenSwitch;
    @Getter private int picNum;
    @Getter private boolean byCamera;
    @Getter private boolean frontOrBackCamera;
    @Getter private String picUrl;
    @Getter private boolean withShortVideo;
    @Getter private boolean needVideo;
    private String videoUrl;
    @Getter private String uploadVideo;
    @Getter private boolean longVideo;
    @Getter private boolean withFile;
    @Getter private String fileUrl;
    private String keyfileUrl;
}
