package app.files;

/**
 * File extensions by kind of document, for the icon and colour a file is shown with.
 */
public class FileTypeUtils {
    public static final String[] DOC_EXTENSIONS = {"doc", "docx", "odt", "rtf"};
    public static final String[] XLS_EXTENSIONS = {"xls", "xlsx", "ods", "csv"};
    public static final String[] PPT_EXTENSIONS = {"ppt", "pptx", "odp"};
    /** Plain text and source code. */
    public static final String[] TEXT_EXTENSIONS = {"txt", "log", "md", "json", "xml", "html", "htm", "js", "css",
            "java", "kt", "c", "cpp", "h", "py", "sh"};
    public static final String[] CODE_EXTENSIONS = TEXT_EXTENSIONS;
    public static final String[] ZIP_EXTENSIONS = {"zip", "rar", "7z", "tar", "gz", "bz2"};

    public static final String[] docExtensions = DOC_EXTENSIONS;
    public static final String[] xlsExtensions = XLS_EXTENSIONS;
    public static final String[] pptExtensions = PPT_EXTENSIONS;
    public static final String[] codeExtensions = CODE_EXTENSIONS;
    public static final String[] zipExtensions = ZIP_EXTENSIONS;

    /** The text after the file name's last dot, lower-cased; "" when there is none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    public static boolean contains(String[] extensions, String extension) {
        if (extension == null) {
            return false;
        }
        for (String e : extensions) {
            if (e.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matches(String[] extensions, String extension) {
        return contains(extensions, extension);
    }
}
