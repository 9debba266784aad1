/*
 * Immutable title, message and int icon for one notification; all three are fixed in the
 * constructor and only read afterwards.
 */
package com.valsato.app.entity;

public class NotificationEntity {
    private final String title;
    private final String msg;
    private final int icon;

    public NotificationEntity(String title, String msg, int icon) {
        this.title = title;
        this.msg = msg;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public int getIcon() {
        return icon;
    }
}
