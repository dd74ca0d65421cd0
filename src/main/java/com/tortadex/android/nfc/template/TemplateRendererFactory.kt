/*
 * Builds a TemplateRenderer for one module from its stored configuration. The shared general data
 * is flattened once and merged under each template's own flattened data, keyed by template id, and
 * a placeholder regex is then chosen.
 */
package com.tortadex.android.nfc.template

import com.tortadex.android.nfc.model.TemplateConfiguration
import com.tortadex.android.nfc.storage.OfflineStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class TemplateRendererFactory(private val moduleName: String) {

    suspend fun createTemplateRenderer(): TemplateRenderer = coroutineScope {
        val renderer = TemplateRenderer()
        val configuration = getTemplateConfiguration()
        renderer.configuration = configuration

        // Every flatten call below shares listSizes, so a later list with the same key overwrites
        // the earlier size.
        renderer.listSizes.clear()
        val generalData = configuration?.generalData?.let {
            val map = mutableMapOf<String, String>()
            renderer.flatten(it, null, map)
            map
        }

        val contentData = mutableMapOf<String, MutableMap<String, String>>()

        configuration?.data?.onEach { templateData ->
            val temp = mutableMapOf<String, String>()
            renderer.flatten(templateData.data, null, temp)
            // Template values are put after the general copy, so they win on equal keys. A
            // repeated id keeps the last entry.
            val enrichedMap = generalData?.let {
                val finalMap = it.toMutableMap()
                finalMap.putAll(temp)
                finalMap
            }
            if (enrichedMap == null) contentData[templateData.id] = temp
            else contentData[templateData.id] = enrichedMap
        }

        renderer.inputValues = contentData

        // Stays null without a configuration. The delimiters go into the regex unescaped, and a
        // result that fails to compile falls back to the default.
        renderer.pattern = configuration?.let {
            try {
                renderer.configuration
                    ?.placeholderConfig
                    ?.run {
                        Regex("${this.initVal}(\\*?#?\\w+([.]?\\w+?)*)${this.endVal}")
                    } ?: TemplateRenderer.defaultPattern
            } catch (error: Exception) {
                com.bugsnag.android.d.t("Error trying to parse template pattern ", error)
                TemplateRenderer.defaultPattern
            }
        }
        renderer
    }

    private suspend fun getTemplateConfiguration(): TemplateConfiguration? = withContext(Dispatchers.IO) {
        // Takes the first emitted configuration, or null when there is no flow.
        OfflineStorage.templateFlow(moduleName)?.first()
    }
}
