package com.quanerex.android.security.native_reauth.domain.dataloader;

import java.io.Serializable;

/**
 * The operation's dataloader part that OperationInformation, ReauthenticationContext and the screen-lock
 * flow carry. No caller reads a member of it.
 */
public final class DataLoader implements Serializable {
}
