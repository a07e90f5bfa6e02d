/*
 * Gson target for the friends graph response, mapping its "data" array to a FacebookContact list;
 * contacts stays null when the JSON has no data key.
 */
package com.dradatro.android.common.facebook;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FacebookFriends {
    @SerializedName("data")
    private ArrayList<FacebookContact> contacts;

    public ArrayList<FacebookContact> getContacts() {
        return this.contacts;
    }

    public void setContacts(ArrayList<FacebookContact> contacts) {
        this.contacts = contacts;
    }
}
