/*
 * A queue entry that carries a message text plus optional detail, link and icon. A null text
 * becomes an empty string, while detail, link and icon are stored as given and may be null.
 */
package com.dradatro.android.common.util;

import android.graphics.drawable.Drawable;

class ActionItem extends QueueItem {
    final InfoQueue owner;

    public String text;
    public String detail;
    public String link;
    public Drawable icon;

    public ActionItem(InfoQueue owner, String title, String text) {
        super(owner, title);
        this.owner = owner;
        this.text = text == null ? "" : text;
    }

    public ActionItem(InfoQueue owner, String title, String text, String detail, String link, Drawable icon) {
        this(owner, title, text);

        this.detail = detail;
        this.link = link;
        this.icon = icon;
    }
    
    
}
