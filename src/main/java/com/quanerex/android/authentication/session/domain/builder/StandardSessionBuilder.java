/*
 * Mutable holder whose three public fields are set and read directly; nothing here checks that any
 * of them is set.
 */
package com.quanerex.android.authentication.session.domain.builder;

import com.quanerex.android.authentication.session.domain.model.StandardSessionInformation;
import com.quanerex.android.authentication.session.domain.model.UserInformation;

public final class StandardSessionBuilder {

    public StandardSessionInformation sessionInformation;
    public UserInformation userInformation;
    public String nonceSSO;

}
