/*
 * Holds one points entry as four strings with getters and setters. The amount keeps its sign in
 * the text, so Integer.parseInt gives 20 for "+20" and -15 for "-15". memo and memo1 are two
 * independent text fields.
 */
package com.garvalio.xielunwen.bean;

/**
 * One points entry (ucenter/score).
 */
public class ScoreM {
    private String memo;
    private String memo1;
    private String money;
    private String createTime;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo1() {
        return memo1;
    }

    public void setMemo1(String memo1) {
        this.memo1 = memo1;
    }

    /** Signed amount, e.g. "+20" or "-15". */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
