/*
 * Gathers the fields of one offline download task: identifiers, a path and uri, an int type, a
 * local path and three bt-prefixed strings. Each field is set and read on its own, and nothing
 * here checks that they agree or are present.
 */
package com.dratanex.business_app.apprequest.server;

public class AddOfflineDownloadTask {

    private String uuid;
    private String path;
    private String uri;
    /**
     * Starts at 0 when never set; no allowed values are defined or checked here.
     */
    private int type;
    /**
     * Its accessors sit after toString rather than with the other fields, but toString still
     * prints it between type and bt_file.
     */
    private String localPath;
    private String bt_file;
    private String bt_uuid;
    private String bt_path;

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

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBt_file() {
        return bt_file;
    }

    public void setBt_file(String bt_file) {
        this.bt_file = bt_file;
    }

    public String getBt_uuid() {
        return bt_uuid;
    }

    public void setBt_uuid(String bt_uuid) {
        this.bt_uuid = bt_uuid;
    }

    public String getBt_path() {
        return bt_path;
    }

    public void setBt_path(String bt_path) {
        this.bt_path = bt_path;
    }

    /**
     * Builds the text from the fields in declaration order. Null strings appear inside quotes, for
     * example uuid='null', while type prints bare as a number.
     */
    @Override
    public String toString() {
        return "AddOfflineDownloadTask{" +
                "uuid='" + uuid + '\'' +
                ", path='" + path + '\'' +
                ", uri='" + uri + '\'' +
                ", type=" + type +
                ", localPath='" + localPath + '\'' +
                ", bt_file='" + bt_file + '\'' +
                ", bt_uuid='" + bt_uuid + '\'' +
                ", bt_path='" + bt_path + '\'' +
                '}';
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
