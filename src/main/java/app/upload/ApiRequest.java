/*
 * Describes one file-API request: URL, request type, form fields, files to upload, an optional
 * download destination, the callback to notify and whether to retry. toString() renders it as a
 * multi-line dump with banner lines for logging.
 */
package app.upload;

import com.elvalio.api.fileApi.types.RequestType;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

public class ApiRequest {
    public String url=null;
    public RequestType requestType;

    public Map<String,String> formData;
    public Map<String,File> uploadFiles;
    public Map<String,File> copiedFiles;
    public File downloadDestination;

    public ApiCallback callback;
    public boolean retryOnFailure = false;

    public void copyUploadFiles(){
        // Takes a shallow snapshot of uploadFiles into a new Hashtable, sharing the same File
        // objects; uploadFiles must be non-null, and a null File value throws NullPointerException
        // because Hashtable rejects nulls.
        copiedFiles= new Hashtable<>();
        for(String key:uploadFiles.keySet()) copiedFiles.put(key,uploadFiles.get(key));
    }

    @Override
    public String toString() {
        // A null url prints as the text "null" on the first line.
        StringBuilder stringBuilder=new StringBuilder(url+"\n");
        stringBuilder.append("requestType="+requestType +"\n");
        if(formData!=null) {
            stringBuilder.append("*******************form Data******************************\n");
            for (String key : formData.keySet()) stringBuilder.append(key + "   " + formData.get(key) + "\n");
            stringBuilder.append("*********************************************************\n");
        }
        if(uploadFiles!=null) {
            stringBuilder.append("********************uploading files*******************************\n");
            for (String key : uploadFiles.keySet())
                stringBuilder.append(key + "   " + uploadFiles.get(key) + "\n");
            stringBuilder.append("**********************************************************\n");
        }
        // Unlike the sections above, the download line has no trailing newline.
        if(downloadDestination!=null) stringBuilder.append("Download dest file :" + downloadDestination.getAbsolutePath());
        return stringBuilder.toString();
    }
}
