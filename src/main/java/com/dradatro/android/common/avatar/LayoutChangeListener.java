package com.dradatro.android.common.avatar;

/**
 * Listens for layout events on the sharing screen and sends every event, whatever its kind, to the
 * host's returnToLogin().
 */
class LayoutChangeListener implements com.dradatro.android.common.ui.layout.LayoutListener {
    final SharingFragment host;

    LayoutChangeListener(SharingFragment host) {
        this.host = host;
    }

    @Override // com.dradatro.android.common.ui.layout.LayoutListener
    public void onLayoutEvent(com.dradatro.android.common.ui.layout.ObservableLayout view) {
        host.returnToLogin();
    }
}
