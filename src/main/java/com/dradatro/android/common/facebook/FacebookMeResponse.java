/*
 * Gson target for the graph "me" response. first_name and last_name are mapped through
 * SerializedName and the other fields by their own names. birthday needs a Calendar adapter, such
 * as the one GraphMeCallback registers. toString prints all six fields.
 */
package com.dradatro.android.common.facebook;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class FacebookMeResponse {
    private Calendar birthday;
    private String email;
    @SerializedName("first_name")
    private String firstName;
    private String gender;
    private Long id;
    @SerializedName("last_name")
    private String lastName;

    public Long getId() {
        return this.id;
    }

    public String getGender() {
        return this.gender;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public Calendar getBirthday() {
        return this.birthday;
    }

    @Override
    public String toString() {
        return "MeResponse [id=" + this.id + ", gender=" + this.gender + ", email=" + this.email + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", birthday=" + this.birthday + "]";
    }
}
