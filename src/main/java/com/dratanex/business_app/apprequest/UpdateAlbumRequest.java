/*
 * Locates an album by uuid and path, and carries its new settings as a nested
 * CreateAlbumItemRequest.
 */
package com.dratanex.business_app.apprequest;

/**
 * Changes an album (/v1/myself/update_myself_folder).
 */
public class UpdateAlbumRequest {
    private String uuid;
    private String path;
    /**
     * Held and returned as the same object, so changes made to it after setMyself_folder still
     * show in this request.
     */
    private CreateAlbumItemRequest myself_folder;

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

    public CreateAlbumItemRequest getMyself_folder() {
        return myself_folder;
    }

    public void setMyself_folder(CreateAlbumItemRequest myself_folder) {
        this.myself_folder = myself_folder;
    }
}
