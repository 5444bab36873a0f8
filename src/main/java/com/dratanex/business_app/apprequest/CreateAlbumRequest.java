/*
 * Pairs the target partition uuid with the album's fields, which CreateAlbumItemRequest holds
 * under myself_folder.
 */
package com.dratanex.business_app.apprequest;

/**
 * Makes an album on a partition (/v1/myself/create_myself_folder).
 */
public class CreateAlbumRequest {
    private String uuid;
    private CreateAlbumItemRequest myself_folder;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public CreateAlbumItemRequest getMyself_folder() {
        return myself_folder;
    }

    public void setMyself_folder(CreateAlbumItemRequest myself_folder) {
        this.myself_folder = myself_folder;
    }
}
