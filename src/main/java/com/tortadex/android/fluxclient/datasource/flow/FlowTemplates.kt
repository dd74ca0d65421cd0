package com.tortadex.android.fluxclient.datasource.flow

import com.tortadex.android.nfc.model.TemplateConfiguration

/**
 * The offline template of a flow: the last one stored under the id, as a later download appends
 * its newer copy.
 */
internal fun List<TemplateConfiguration.Template>.findLastFlowTemplateById(templateId: String) =
    lastOrNull { it.id == templateId }
