/*
 * User profile returned by the login API: identity, names, site and operator ids, and an embedded
 * login transaction under "_embedded". Ids are boxed Long so absent values stay null, while active
 * reads false when absent.
 */
package com.quanerex.android.login.api.data;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class UserResource extends Resource {

    @SerializedName("account_model")
    public String accountModel;
    public boolean active;
    public String email;
    public String identifiedBy;
    public Long id;
    public String nickname;
    public String firstName;
    public String lastName;
    public String pictureUrl;
    public Long operatorId;
    public String siteId;
    public Long rootUserId;
    @SerializedName("_embedded")
    public Embedded embedded;

    @Model
    public static class Embedded {
        public LoginTransactionResource login;
    }
}
