/*
 * Shared integer codes: five crop-shape IDs used by the cropping screen's switches, plus two
 * activity request codes.
 */
package com.misavex.connectnextappone.business.connectnext.ImageCropper;

public interface CropperConstants {

    int RECTANGLE_SHAPE = 1;
    int CIRCLE_SHAPE = 2;
    int STAR_SHAPE = 3;
    int HEART_SHAPE = 4;
    int PENTAGON_SHAPE = 5;

    int IMAGE_PICKER_REQUEST_CODE = 1001;
    int IMAGE_CROPPER_REQUEST_CODE = 1002;

}
