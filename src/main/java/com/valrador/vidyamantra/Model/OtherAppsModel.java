package com.valrador.vidyamantra.Model;

/**
 * One row of the other apps list: the app's name, its package name on the store and its icon's
 * drawable resource id.
 */
public class OtherAppsModel {

    /**
     * Fields stay null and 0 until set, and are package-visible, so this package can bypass the
     * setters.
     */
    String name, link;
    int image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
