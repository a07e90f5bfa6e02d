/*
 * Handles the server reply to the combined social media request. A reply with status 200 and a
 * CombinedSocialMediaPostResponse is stored on the task. Task code 2, which only the retry intent
 * sets, then continues into the actual posting, while any other code posts a SharingSuccessEvent
 * to the EventBus. Every other reply goes through onError.
 */
package com.dradatro.android.common.sharing;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;

import com.dradatro.android.common.sharing.events.SharingErrorEvent;
import com.dradatro.android.common.sharing.events.SharingSuccessEvent;
import com.dradatro.android.common.sharing.util.ShareHelper;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.webservice.callback.ResultCallback;

import de.greenrobot.event.EventBus;

class SharingNetworkListener implements ResultCallback {

    final SharingService service;
    private final SharingTask task;

    public SharingNetworkListener(SharingService service, SharingTask task) {
        this.service = service;
        this.task = task;
    }

    @Override
    public void onError(int status, Exception exception, String message) {
        AppLog.errorWithThrowable(SharingService.TAG, "CombinedSocialMediaService::SharingNetworkListener onError!", exception);
        // The error event is posted for every task code, with a null exception when it is reached
        // from onSuccess.
        EventBus.getDefault().post(new SharingErrorEvent(exception));

        // Only task code 2 records the failure and calls onSharingDone. Status -500 is counted as
        // no connection; any other status, including a 200 with an unexpected body, counts as a
        // server failure.
        if (this.task.task == 2) {
            if (-500 == status) this.task.status.noConnection = true;
            else this.task.status.serverFailed = true;
            service.onSharingDone(this.task);
        }
    }

    @Override
    public void onSuccess(int status, Object data) {
        AppLog.debug(SharingService.TAG, "CombinedSocialMediaService::SharingNetworkListener onSuccess status " + status);
        if (status == 200 && data != null && data instanceof CombinedSocialMediaPostResponse) {
            this.task.response = (CombinedSocialMediaPostResponse)data;
            if (this.task.task == 2) {
                service.startSharing(this.task);
            }
            else {
                // The general message is passed through ShareHelper.prefixWithUserName together
                // with the share data's prefix flag.
                String message = ShareHelper.prefixWithUserName(this.task.response.getGeneralShareMessage(), this.task.data.isPrefixWithUserName());
                SharingSuccessEvent event = new SharingSuccessEvent(message, this.task.response);
                EventBus.getDefault().post(event);
            }
        }
        else
            onError(status, null, null);
    }
}
