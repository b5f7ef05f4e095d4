// Stand-in for the uCrop fork (not served): the crop's result, posted on the jltools RxBus.
package com.yalantis.ucrop;

public class RxCropResultBean {

    private final boolean success;
    private final String filePath;

    public RxCropResultBean(boolean success, String filePath) {
        this.success = success;
        this.filePath = filePath;
    }

    public boolean isSuccess() {
        return success;
    }

    /** Path of the cropped file; null when the crop failed. */
    public String getFilePath() {
        return filePath;
    }
}
