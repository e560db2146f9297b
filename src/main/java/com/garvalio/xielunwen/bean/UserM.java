/*
 * Holds the signed-in user's profile as five strings, filled through setters and read through
 * getters, with no logic of its own.
 */
package com.garvalio.xielunwen.bean;

/**
 * The signed-in user as ucenter/info gives it.
 */
public class UserM {
    private String username;
    private String img;
    /**
     * Points arrive as text, so any sum or comparison needs a parse first. A null or non-numeric
     * value would make Integer.parseInt throw.
     */
    private String score;
    private String code;
    private String phone;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /** Avatar URL. */
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /** Points. */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /** Own invite code. */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
