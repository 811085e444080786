/*
 * Mutable holder for one history record, with a getter and setter per field and a toString that
 * prints every field. String fields start as empty strings, numbers start at 0 except
 * burnAfterInSecond, which starts at -1, and isReadyForView starts true. No setter validates or
 * copies its input, so the object stores exactly what a caller passes in. This includes null,
 * which replaces the empty-string default.
 */
package com.elvalio.itelmobiledialer.processor.zenratix.model;

public final class HistoryEntry {
  /**
   * Starts as "" rather than null, as every String field here does, so toString prints '' until a
   * setter runs.
   */
  private String fromUser = "";
  private String fromTag = "";
  private String toUser = "";
  private String message = "";
  private long timestamp;
  private int status;
  private String groupId = "";
  private String callId = "";
  private int editCount;
  private long futureTimestamp;
  private int multipart;
  private int totalpart;
  /**
   * The only number field that starts away from 0, so -1 marks a value that was never set.
   */
  private int burnAfterInSecond = -1;
  private String filePath = "";
  private String itelInfo = "";
  private boolean showOriginalTimeStamp;
  /**
   * The only boolean field that starts true; a fresh entry reports isReadyForView() == true until
   * setReadyForView(false) is called.
   */
  private boolean isReadyForView = true;
  /**
   * Typed as short, not boolean, so the getter isMultiCast() returns the raw number (0 by default)
   * and the setter is named setMultiCast.
   */
  private short isMultiCast;

  public int getBurnAfterInSecond() {
    return burnAfterInSecond;
  }

  public String getCallId() {
    return callId;
  }

  public int getEditCount() {
    return editCount;
  }

  public String getFilePath() {
    return filePath;
  }

  public String getFromTag() {
    return fromTag;
  }

  public String getFromUser() {
    return fromUser;
  }

  public long getFutureTimestamp() {
    return futureTimestamp;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getItelInfo() {
    return itelInfo;
  }

  public String getMessage() {
    return message;
  }

  public int getMultipart() {
    return multipart;
  }

  /**
   * Uses a get prefix for a boolean, unlike isReadyForView.
   */
  public boolean getShowOriginalTimeStamp() {
    return showOriginalTimeStamp;
  }

  public int getStatus() {
    return status;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getToUser() {
    return toUser;
  }

  public int getTotalpart() {
    return totalpart;
  }

  public boolean isReadyForView() {
    return isReadyForView;
  }

  /**
   * Returns the stored short unchanged; callers decide what a non-zero value means.
   */
  public short isMultiCast() {
    return isMultiCast;
  }

  public void setBurnAfterInSecond(int burnAfterInSecond) {
    this.burnAfterInSecond = burnAfterInSecond;
  }

  public void setCallId(String callId) {
    this.callId = callId;
  }

  public void setEditCount(int editCount) {
    this.editCount = editCount;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setFromTag(String fromTag) {
    this.fromTag = fromTag;
  }

  public void setFromUser(String fromUser) {
    this.fromUser = fromUser;
  }

  public void setFutureTimestamp(long futureTimestamp) {
    this.futureTimestamp = futureTimestamp;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public void setItelInfo(String itelInfo) {
    this.itelInfo = itelInfo;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Accepts any short value, with no range check.
   */
  public void setMultiCast(short isMultiCast) {
    this.isMultiCast = isMultiCast;
  }

  public void setMultipart(int multipart) {
    this.multipart = multipart;
  }

  /**
   * Writes the isReadyForView field directly; the parameter name differs, so no this qualifier is
   * needed.
   */
  public void setReadyForView(boolean readyForView) {
    isReadyForView = readyForView;
  }

  public void setShowOriginalTimeStamp(boolean showOriginalTimeStamp) {
    this.showOriginalTimeStamp = showOriginalTimeStamp;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setToUser(String toUser) {
    this.toUser = toUser;
  }

  public void setTotalpart(int totalpart) {
    this.totalpart = totalpart;
  }

  @Override
  public String toString() {
    return "HistoryEntry("
        + "fromUser='"
        + fromUser
        + "', "
        + "fromTag='"
        + fromTag
        + "', "
        + "toUser='"
        + toUser
        + "', "
        + "message='"
        + message
        + "', "
        + "timestamp="
        + timestamp
        + ", "
        + "status="
        + status
        + ", "
        + "groupId='"
        + groupId
        + "', "
        + "callId='"
        + callId
        + "', "
        + "editCount="
        + editCount
        + ", "
        + "futureTimestamp="
        + futureTimestamp
        + ", "
        + "multipart="
        + multipart
        + ", "
        + "totalpart="
        + totalpart
        + ", "
        + "burnAfterInSecond="
        + burnAfterInSecond
        + ", "
        + "filePath='"
        + filePath
        + "', "
        + "itelInfo='"
        + itelInfo
        + "', "
        + "showOriginalTimeStamp="
        + showOriginalTimeStamp
        + ", "
        + "isReadyForView="
        + isReadyForView
        + ", "
        + "isMultiCast="
        + isMultiCast
        + ')';
  }
}
