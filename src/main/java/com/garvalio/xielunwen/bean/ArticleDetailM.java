/*
 * Holds one article's fields as strings, set through the setters and read back through the
 * getters, with no logic of its own. A field stays null unless its setter is called, so a caller
 * must allow null for any value, the flag below included.
 */
package com.garvalio.xielunwen.bean;

/**
 * One article as ucenter/detail gives it.
 */
public class ArticleDetailM {
    /**
     * Every field, the id and the time included, is a String, so callers compare and parse text,
     * not numbers.
     */
    private String id;
    private String title;
    private String author;
    private String addTime;
    /**
     * Phone and QQ numbers are text, so leading zeros and any separators survive as they were set.
     */
    private String phone;
    private String qq;
    private String content;
    private String share_url;
    private String is_collect;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /** HTML body. */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /** "1" when this user has collected it, "0" otherwise. */
    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
