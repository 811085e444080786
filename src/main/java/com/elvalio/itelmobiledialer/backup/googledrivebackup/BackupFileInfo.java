/*
 * Carries a backup lookup result: an existence flag fixed by the constructor, plus a file id,
 * last-modified time and size filled in later through setters.
 */
package com.elvalio.itelmobiledialer.backup.googledrivebackup;

public class BackupFileInfo {

    public BackupFileInfo(boolean exists){
        this.exists = exists;
    }

    private boolean exists;

    /**
     * Null, like lastModified and size at 0, until its setter runs.
     */
    private String fileId;

    private long lastModified;

    private long size;


    public String getFileId() {
        return fileId;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getSize(){
        return size;
    }

    public boolean isExists() {
        return exists;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setSize(long size){
        this.size = size;
    }
}
