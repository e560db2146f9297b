package com.garvalio.xielunwen.bean;

import java.io.Serializable;

/**
 * A service contact: cate "0" is a QQ number in text, any other cate a phone number.
 */
public class ServiceM implements Serializable {
    private String title;
    private String text;
    private String cate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }
}
