/*
 * Holds one credit-check entry as four plain values, with getters and setters and no logic. The
 * meaning of type's values is not defined here, and each field reads 0 or null until it is set.
 */
package cn.britenor.android.wruser.entity;

/**
 * 征信查询条目
 */
public class CreditCheck {
    private int type;
    private String title;
    private String content;
    private String info;

    public CreditCheck() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
