/*
 * Shared constants: a date taken when this interface is first initialized, and the text mime type.
 */
package app.contactdb;

import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import java.util.Date;

public interface AppConstants {

    Date launchDate = new Date(System.currentTimeMillis());

    MimeType textMimeType = MimeType.Text;
}
