/*
 * When the bubble closes, sets the focus queue handle active. This is the same call
 * BubblePresenter makes directly when there is no anchor view.
 */
package com.dradatro.android.common.ui.rules.bubble;

import com.dradatro.android.common.queue.FocusQueueHandle;

class PresenterDismissListener implements com.dradatro.android.common.ui.view.bubble.BubbleDismissListener {

    final BubblePresenter presenter;
    final FocusQueueHandle callback;

    PresenterDismissListener(BubblePresenter presenter, FocusQueueHandle callback) {
        super();
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        callback.setActive(true);
    }

}
