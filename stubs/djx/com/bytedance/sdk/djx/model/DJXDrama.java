// Stand-in for the short-drama SDK (not served here): a small catalogue and a plain list player.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public final long id;
    public final String title;
    public final String type;
    /** The number of episodes. */
    public final int total;
    /** The last episode played, 0 before the first. */
    public int index;

    public DJXDrama(long id, String title, String type, int total) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.total = total;
    }

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title=" + title + ", type=" + type + ", total=" + total + ", index=" + index + "}";
    }
}
