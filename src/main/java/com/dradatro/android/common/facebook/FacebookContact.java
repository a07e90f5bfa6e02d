package com.dradatro.android.common.facebook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for one friend of the Graph friends response. devices is null when the friend lists
 * none.
 */
public class FacebookContact {
    /**
     * Long rather than long, so a friend without an id stays null.
     */
    private Long id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * Public and read directly. The elements are left as whatever Gson makes of untyped JSON.
     */
    public List<Object> devices;

    public Long getId() {
        return this.id;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }
}
