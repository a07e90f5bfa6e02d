/*
 * Keeps one shared, process-wide list of messages for display and tells a single listener whenever
 * one is added. The add methods filter out items whose required text is missing, then wrap the
 * data in an ActionItem or TextItem and pass it to enqueue. Items keep their insertion order.
 */
package com.dradatro.android.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.LinkedList;
import java.util.List;

public class InfoQueue {

    private static InfoQueue instance;
    private final List<QueueItem> items = new LinkedList<QueueItem>();
    private QueueListener listener;

    /**
     * Created on the first call and then kept in the static field for the rest of the process.
     */
    public static InfoQueue getInstance() {
        if (instance == null) {
            instance = new InfoQueue();
        }
        return instance;
    }

    private InfoQueue() {
        super();
    }

    /**
     * Only one listener is held: a new call replaces the previous one, and null turns notification
     * off.
     */
    public void setListener(QueueListener listener) {
        this.listener = listener;
    }

    public void addItem(String title, String text) {
        // Null or empty text drops the item silently; a null title is allowed and becomes an empty
        // string.
        if ((text != null) && !text.equals("")) {
            enqueue(new ActionItem(this, title, text));
        }
    }

    public void addDetailedItem(Context ctx, String title, String text, String detail, String link, Drawable icon) {
        // Title and text must both be non-empty; detail, link and icon may be null.
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(text)) {
            return;
        }
        enqueue(new ActionItem(this, title, text, detail, link, icon));

    }

    public void addTextItem(String title, String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        enqueue(new TextItem(this, title, text));
    }

    public void enqueue(QueueItem item) {
        items.add(item);
        // Called once per appended item, after the add.
        if (listener != null) {
            listener.onQueueChanged();
        }
    }
}
