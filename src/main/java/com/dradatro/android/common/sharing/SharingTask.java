/*
 * Bundles the state of one request: the task code from the intent, the mutable status, the
 * options, the share data and the server response, which stays null until SharingNetworkListener
 * stores it. The service and both listeners read and change this same object.
 */
package com.dradatro.android.common.sharing;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;

import com.dradatro.android.common.sharing.model.ShareData;
import com.dradatro.android.common.sharing.model.ShareOptions;

class SharingTask {

    final SharingService service;

    int task;
    SharingStatus status;
    ShareOptions options;
    ShareData data;
    CombinedSocialMediaPostResponse response;

    SharingTask(SharingService service, int task, SharingStatus status, ShareOptions options, ShareData data, CombinedSocialMediaPostResponse response) {
        this.service = service;
        this.task = task;
        this.status = status;
        this.options = options;
        this.data = data;
        this.response = response;
    }
}
