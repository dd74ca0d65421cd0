package com.tortadex.android.myaccount.repository;

/**
 * Repository the account view models hold to load their screens.
 */
public interface AccountRepository extends IAccountRepository {
}
