package com.garvalio.xielunwen.bean;

/**
 * A degree the user picks when registering (login/level).
 */
public class LevelM {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
