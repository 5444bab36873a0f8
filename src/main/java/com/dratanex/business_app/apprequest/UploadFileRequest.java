/*
 * Describes one slice of an upload: the target uuid and path, the total size, an inclusive byte
 * range with its bytes in bs, and whether to overwrite.
 */
package com.dratanex.business_app.apprequest;

/**
 * One chunk of a file upload: bytes start..end (inclusive) of a file of size; cover replaces an
 * existing file.
 */
public class UploadFileRequest {
    private String uuid;
    private String path;
    private long size;
    private long start;
    /**
     * end is inclusive, so a chunk holds end - start + 1 bytes; for example, start 0 and end 1023
     * cover the first 1024 bytes.
     */
    private long end;
    private boolean cover;
    /**
     * bs is kept as the same array that was passed in, not a copy.
     */
    private byte[] bs;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public byte[] getBs() {
        return bs;
    }

    public void setBs(byte[] bs) {
        this.bs = bs;
    }
}
