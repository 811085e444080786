package com.elvalio.itelmobiledialer.image;

/**
 * Where ImagePicker takes a picture from; ASK_USER lets the user choose.
 */
public enum ImagePickerType {
    ASK_USER,
    FROM_CAMERA,
    FROM_GALLERY
}
