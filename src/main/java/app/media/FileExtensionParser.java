/*
 * Pulls a lowercase file extension out of a file message:
 * sendFILE:{{{/dir/Photo.JPG:::::caption}}} yields jpg, and a path before ::::: with no dot yields
 * Unknown.
 */
package app.media;

public class FileExtensionParser {

    public static String extractFileExtension(String fileMagnet) {
        String headless =
                fileMagnet.replace("sendFILE:{{{", "")
                        .replace("}}}","")
                        .replace("senderSendFILESender:{{{", "")
                        .replace("}}}","");

        String absoluteFilePath = headless.split(":::::")[0];

        if (!absoluteFilePath.contains(".")) return "Unknown";

        int startIndex = absoluteFilePath.lastIndexOf('.');
        return absoluteFilePath.substring(startIndex).replace(".","").toLowerCase();
    }
}
