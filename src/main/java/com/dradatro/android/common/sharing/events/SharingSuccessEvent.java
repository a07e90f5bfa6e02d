package com.dradatro.android.common.sharing.events;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;

/**
 * Posted on the EventBus when the server returned the share texts: the message to show and the
 * response that a later share may reuse.
 */
public class SharingSuccessEvent {
    private final String message;
    /**
     * Held as given; a later share may reuse these texts.
     */
    private final CombinedSocialMediaPostResponse response;

    public SharingSuccessEvent(String message, CombinedSocialMediaPostResponse response) {
        this.message = message;
        this.response = response;
    }

    public String getMessage() {
        return this.message;
    }

    public CombinedSocialMediaPostResponse getResponse() {
        return this.response;
    }
}
