/*
 * Parses the text forms used for location, sticker, GIF and file messages, and turns a vCard's
 * emails and phone numbers into newline-separated text. Each parser strips its prefix and closing
 * braces by plain string replacement, then splits on a separator and picks fields by position.
 */
package app.media;

import com.google.android.gms.maps.model.LatLng;

import ezvcard.VCard;
import ezvcard.property.Email;
import ezvcard.property.Telephone;

public class MessageContentParser {
    public static LatLng parseLocation(String latLngString) {
        String cleanString = latLngString
                .replace("location:{{", "")
                .replace("}}", "");

        // For location:{{23.8, 90.4}} the parts are 23.8 and 90.4 after trimming. Extra parts are
        // ignored, and fewer than two parts or a number that cannot be parsed gives null.
        String[] parts = cleanString.split(",");

        try {
            if (parts.length >= 2) {
                double latitude = Double.parseDouble(parts[0].trim());
                double longitude = Double.parseDouble(parts[1].trim());
                return new LatLng(latitude, longitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String parseStickerLink(String input) {
        String cleaned = input.replace("sticker:{{", "").replace("}}", "");
        // The link is the third semicolon field with LINK= removed: sticker:{{pack;id;LINK=u}}
        // gives u. Fewer than three fields gives null.
        String[] parts = cleaned.split(";");
        if (parts.length < 3) return null;
        return parts[2].replace("LINK=", "");
    }

    public static String parseGifLink(String input) {
        String cleaned = input
                .replace("animated_gif:{{","")
                .replace("}}","");
        String[] parts = cleaned.split(";");
        // Same layout as stickers: the third field with LINK= removed.
        if (parts.length < 3) return null;
        return parts[2].replace("LINK=", ""); // this is the GIF URL
    }

    public static String extractCaption(String content) {
        String caption = "";
        try {
            // Only file messages carry captions. Anything else, or a null content caught by the
            // outer handler, returns the empty caption.
            if (content.startsWith("sendFILE:{{{") ||
                    content.startsWith("senderSendFILESender:{{{")) {
                if (content.contains("senderSendFILESender:{{{")) {
                    // In the sender form, everything after the first ::::: becomes the caption,
                    // with the closing braces removed.
                    if (content.contains(":::::")) {
                        String cleanCaptionPart = content
                                .substring(content.indexOf(":::::"))
                                .replace(":::::", "")
                                .replace("}}}", "");
                        caption = cleanCaptionPart;
                    }

                } else {
                    try {
                        // Extract everything after ::::: -- all the way
                        String captionPart = content.substring(content.indexOf(":::::"))
                                .replace(":::::", "");

                        // Check if it contains a proper Caption
                        if (captionPart.contains("caption{{")) {
                            // Extract only the caption value inside caption{{...}}
                            caption = captionPart.substring(0, captionPart.indexOf("}}"))
                                    .replace("caption{{", "");
                        } else {
                            caption = captionPart.replace("}}}", "");
                        }
                    } catch (Exception e) {
                        // If exception occurs (caption not found), just keep the default empty
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return caption;
    }

    public static class VCardTextExtractor {
        public static String extractEmails(VCard vCard) {
            StringBuilder emails = new StringBuilder();

            // Each value is followed by a newline, so a non-empty result ends in one and a card
            // without emails gives an empty string.
            for (Email e : vCard.getEmails()) {
                emails.append(e.getValue()).append("\n");
            }

            return emails.toString();
        }

        public static String extractPhones(VCard vCard) {
            StringBuilder phones = new StringBuilder();

            for (Telephone t : vCard.getTelephoneNumbers()) {
                String text = t.getText();
                // Phone text is preferred; a number held only as a tel URI is used when no text is
                // set.
                if (text == null && t.getUri() != null) {
                    text = t.getUri().getNumber();
                }
                phones.append(text).append("\n");
            }

            return phones.toString();
        }

    }
}
