/*
 * Matches visited links against a navigation configuration and remembers the last checkpoint link
 * per key in key-value storage. The configuration comes from initNav, which the constructor calls
 * when data is given. noticeNavigation saves checkpoints with an optional expiry.
 * getCurrentCheckpoint reads them back and treats expired ones as absent.
 */
package com.tortadex.driver.manager.nav

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import com.tortadex.driver.mvvm.model.update.NavigationData
import com.tortadex.driver.mvvm.model.update.NavigationType
import com.quanerex.android.commons.serialization.GsonParser
import java.util.Calendar

class LogisticsNavigationHandler(private val localStorage: KeyValueStorage, data:NavigationData? = null) {

    private var currentConfiguration: NavConfiguration? = null

    companion object{
        const val LAST_CHECKPOINT: String = "last_checkpoint"
    }

    init {
        if(data != null) initNav(data)
    }

    fun initNav(data:NavigationData) {
        // Round-trips the untyped configuration through JSON to build the concrete type selected
        // by data.type; the when has no else, so a new NavigationType needs its own branch here.
        val json = GsonParser.getInstance().toJson(data.configuration)
        currentConfiguration = when (data.type) {
            NavigationType.HYBRID -> {
                GsonParser.getInstance()
                    .fromJson(json, NavConfiguration.HybridNavConfigurationModel::class.java)
            }
            NavigationType.SINGLE -> {
                GsonParser.getInstance()
                    .fromJson(json, NavConfiguration.SingleNavConfiguration::class.java)
            }
        }
    }

    /**
     * Returns the matched KnownLink whether or not a checkpoint was saved; returns null when link
     * is null, no configuration is set, or nothing matches.
     */
    fun noticeNavigation(link:String?, wildcard:String?=null):KnownLink? {
        if (link == null )return null

        val uri = Uri.parse(link)

        val linkPurgarData = currentConfiguration?.findKnownLink(uri)
        val lastCheckPoint = linkPurgarData?.let { getCurrentCheckpoint(it.first ?: wildcard) }

        linkPurgarData?.second?.apply {
            // Skips the write when the still-valid stored checkpoint has the same link, so a
            // revisit keeps its original expiry; inside apply, a bare link is the parameter, not
            // this.link.
            if(isCheckpoint && this.link != lastCheckPoint?.link ){
                // For example, checkpointTtlMin 5 gives now plus 300000 ms; null, zero or a
                // negative value means no expiry.
                val ttl = if((this.checkpointTtlMin ?: 0) > 0){
                    (this.checkpointTtlMin!! * 1000 * 60) + Calendar.getInstance().timeInMillis
                }else{
                    null
                }
                localStorage.putValue("${LAST_CHECKPOINT}${linkPurgarData.first ?: wildcard}", Checkpoint(link, ttl))
            }
        }

        return linkPurgarData?.second
    }

    fun getCurrentCheckpoint(wildcard: String? = null): Checkpoint? {
        ("$LAST_CHECKPOINT$wildcard").let{
            val type = object : TypeToken<Checkpoint>() {}.type
            val currentCheckpoint = localStorage.getValue(it, Checkpoint::class.java, type) as Checkpoint?
            if(isValidCache(currentCheckpoint?.ttl)){
                return currentCheckpoint
            }
        }
        return null
    }

    @Suppress("KotlinConstantConditions")
    fun clearCheckpoints(){
        localStorage.remove("${LAST_CHECKPOINT}route")
        when (currentConfiguration){
            is NavConfiguration.SingleNavConfiguration -> {
                localStorage.remove("${LAST_CHECKPOINT}")
            }
            is NavConfiguration.HybridNavConfigurationModel -> {
                (currentConfiguration as NavConfiguration.HybridNavConfigurationModel).tabs.forEach {tab ->
                    localStorage.remove("${LAST_CHECKPOINT}${tab.id}")
                }
            }
            else -> {}
        }

    }

    val currentNavConfiguration: NavConfiguration?
        get() = currentConfiguration

    val defaultNavigation:String?
        get() {
            return currentConfiguration?.defaultDeeplink
        }

    private fun isValidCache(ttl:Long?):Boolean {
        return ttl?.let{
            // This return exits isValidCache itself, so the ?: true applies only when ttl is null.
            return Calendar.getInstance().timeInMillis < it
        }?:true
    }

}
