/*
 * Holds a shared contact's name, number and picture. toString prints all three, the bitmap through
 * its own toString.
 */
package app.chat.model;

import android.graphics.Bitmap;

public class ContactMessage {
    public String name;
    public String number;
    public Bitmap imageBitmap;

    @Override
    public String toString() {
        return "ContactMessage{name='" + this.name + '\'' + ", number='" + this.number + '\'' + ", imageBitmap=" + this.imageBitmap + '}';
    }
}
