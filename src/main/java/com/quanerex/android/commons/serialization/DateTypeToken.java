package com.quanerex.android.commons.serialization;

import com.google.gson.reflect.TypeToken;

import java.util.Date;

// Captures java.util.Date as a Gson type token.
class DateTypeToken extends TypeToken<Date> { }
