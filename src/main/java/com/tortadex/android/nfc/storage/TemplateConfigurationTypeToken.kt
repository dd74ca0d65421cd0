/*
 * A named TypeToken subclass that gives Gson the TemplateConfiguration type.
 */
package com.tortadex.android.nfc.storage

import com.google.gson.reflect.TypeToken
import com.tortadex.android.nfc.model.TemplateConfiguration

internal class TemplateConfigurationTypeToken : TypeToken<TemplateConfiguration>()
