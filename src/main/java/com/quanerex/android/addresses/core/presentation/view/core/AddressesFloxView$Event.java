package com.quanerex.android.addresses.core.presentation.view.core;

public abstract class AddressesFloxView$Event {
}
