/*
 * A queue entry with a title and plain text. Unlike ActionItem, the text is stored exactly as
 * given, null included.
 */
package com.dradatro.android.common.util;

class TextItem extends QueueItem {
    final InfoQueue owner;

    public String text;

    public TextItem(InfoQueue owner, String title, String text) {
        super(owner, title);
        this.owner = owner;
        this.text = text;
    }
}
