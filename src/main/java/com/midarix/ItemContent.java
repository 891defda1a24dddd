/*
 * Holds one content entry (id, title, cover image file name and link) as parsed by Gson from the
 * content JSON; every setter returns the object so calls can be chained.
 */
package com.midarix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemContent {
    private int id;
    private String title;
    /**
     * The JSON key cover_image maps to this field; the other fields are matched by their own
     * names.
     */
    @Expose
    @SerializedName("cover_image")
    private String coverImage;
    private String link;

    public int getId() {
        return id;
    }

    public ItemContent setId(int id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ItemContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public ItemContent setCoverImage(String coverImage) {
        this.coverImage = coverImage;
        return this;
    }

    public String getLink() {
        return link;
    }

    public ItemContent setLink(String link) {
        this.link = link;
        return this;
    }
}
