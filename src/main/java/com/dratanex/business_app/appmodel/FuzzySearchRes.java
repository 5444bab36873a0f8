/*
 * Groups fuzzy-search results by category: six FuzzySearchItemRes fields for folder, image, video,
 * audio, document and other, plus album typed as AlbumItemRes. None of the fields has an
 * initializer, so any category left unset reads as null and must be checked before use.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * description:模糊搜索
 */
public class FuzzySearchRes implements Serializable {
    private FuzzySearchItemRes folder;
    private FuzzySearchItemRes image;
    private FuzzySearchItemRes video;
    private FuzzySearchItemRes audio;
    private FuzzySearchItemRes document;
    private FuzzySearchItemRes other;
    /**
     * The only category with a different type, so code that loops over categories cannot treat it
     * like the other six.
     */
    private AlbumItemRes album;

    public AlbumItemRes getAlbum() {
        return album;
    }

    public void setAlbum(AlbumItemRes album) {
        this.album = album;
    }

    public FuzzySearchItemRes getFolder() {
        return folder;
    }

    public void setFolder(FuzzySearchItemRes folder) {
        this.folder = folder;
    }

    public FuzzySearchItemRes getImage() {
        return image;
    }

    public void setImage(FuzzySearchItemRes image) {
        this.image = image;
    }

    public FuzzySearchItemRes getVideo() {
        return video;
    }

    public void setVideo(FuzzySearchItemRes video) {
        this.video = video;
    }

    public FuzzySearchItemRes getAudio() {
        return audio;
    }

    public void setAudio(FuzzySearchItemRes audio) {
        this.audio = audio;
    }

    public FuzzySearchItemRes getDocument() {
        return document;
    }

    public void setDocument(FuzzySearchItemRes document) {
        this.document = document;
    }

    public FuzzySearchItemRes getOther() {
        return other;
    }

    public void setOther(FuzzySearchItemRes other) {
        this.other = other;
    }

}
