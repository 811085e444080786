package app.profile;

import java.io.File;

import app.media.images.ImageFiles;

/**
 * Where a contact's downloaded profile picture lies.
 */
public final class ProfileImages {

    private ProfileImages() {
    }

    /** The picture's path, or null while none (or no readable one) is stored for the number. */
    public static String getProfileImagePath(String number) {
        File file = ImageFiles.getProfileImageFile(number);
        return file != null && ImageFiles.isValidImage(file) ? file.getAbsolutePath() : null;
    }
}
