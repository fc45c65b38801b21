/*
 * Serializable category entry with image, name and id, all plain strings with getters and setters
 * and no checks on the values.
 */
package com.example.administrator.wangjie.home.bean;

import java.io.Serializable;

public class home_categories implements Serializable {
    private String image;
    private String name;
    private String id;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
