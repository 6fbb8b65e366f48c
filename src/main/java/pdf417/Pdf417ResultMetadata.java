/*
 * Mutable holder for PDF417 macro segment details: segment index and count, file id and name,
 * sender, size, checksum, timestamp and optional data. Each field is set and read on its own, with
 * no validation. Segment count, file size, checksum and timestamp start at -1 and read back as -1
 * until set. segmentIndex starts at 0 and lastSegment at false.
 */
package pdf417;

public final class Pdf417ResultMetadata {

  private int segmentIndex;
  private String fileId;
  private int[] segmentIds;
  private boolean lastSegment;
  private int segmentCount = -1;
  private String sender;
  private String fileName;
  private long fileSize = -1;
  private int checksum = -1;
  private long timestamp = -1;
  private String optionalData;

  public int getSegmentCount(){ return segmentCount;}

  public int getSegmentIndex() {
    return segmentIndex;
  }

  public boolean isLastSegment() {
    return lastSegment;
  }


  public void setFileSize(long fileSize){ this.fileSize = fileSize;}

  public void setChecksum(int checksum){ this.checksum = checksum;}

  public void setSegmentCount(int segmentCount) {
    this.segmentCount = segmentCount;
  }

  public void setSegmentIndex(int segmentIndex) {
    this.segmentIndex = segmentIndex;
  }

  public int getChecksum(){ return checksum;}

  public String getFileName() {
    return fileName;
  }

  public long getFileSize(){ return fileSize;}

  public String getSender() {
    return sender;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setLastSegment(boolean lastSegment) {
    this.lastSegment = lastSegment;
  }

  @Deprecated
  public void setSegmentIds(int[] segmentIds) {
    this.segmentIds = segmentIds;
  }

  public void setTimestamp(long timestamp){ this.timestamp = timestamp;}

  public void setOptionalData(String optionalData){ this.optionalData = optionalData;}
  public String getOptionalData() {
    return optionalData;
  }

  public void setFileId(String fileId){ this.fileId = fileId;}

  public String getFileId() {
    return fileId;
  }


  public void setFileName(String fileName) { this.fileName = fileName;}

  @Deprecated
  public int[] getSegmentIds() {
    return segmentIds;
  }

  public void setSender(String sender) {
    this.sender = sender;
  }
}
