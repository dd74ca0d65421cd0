/*
 * Member-less type for the login data source, which LoginRepositoryImpl implements.
 */
package com.tortadex.android.login.repository;

public interface LoginRepository {}
