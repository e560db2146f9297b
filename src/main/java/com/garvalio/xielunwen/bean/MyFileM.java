/*
 * Holds one entry of the user's own library as four strings, filled through setters and read
 * through getters. The path is the value a download uses. createTime stays the text that was set
 * and is never parsed into a date.
 */
package com.garvalio.xielunwen.bean;

/**
 * A file of the own literature library (book/lists).
 */
public class MyFileM {
    private String id;
    private String title;
    private String path;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Download URL. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
