package com.quanerex.android.portable_widget.ui.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.model.f
import com.google.gson.Gson
import com.quanerex.android.portable_widget.data.PortableWidgetFailure
import com.quanerex.android.portable_widget.data.PortableWidgetLoading
import com.quanerex.android.portable_widget.data.PortableWidgetSuccess
import com.quanerex.android.portable_widget.data.repositories.PortableWidgetRepository
import com.quanerex.android.portable_widget.dtos.Header
import com.quanerex.android.portable_widget.dtos.Menu
import com.quanerex.android.portable_widget.dtos.post.UnlinkPost
import com.quanerex.android.portable_widget.dtos.responses.WidgetResponse
import com.quanerex.android.portable_widget.workers.PortableWidgetRequestWorker
import kotlinx.coroutines.launch

@Suppress("all")
class PortableWidgetMainViewModel(repository: PortableWidgetRepository) : PortableWidgetViewModel(repository) {

    /**
     * Delete widget local data
     */
    fun deleteLocalWidgetData() {
        viewModelScope.launch {
            repository.deleteLocalWidgetData()
        }
    }

    /**
     * Get the state of the global switch
     */
    fun getGlobalSwitchState() {
        viewModelScope.launch {
            messageLiveData.postValue(repository.getGlobalSwitchState())
        }
    }

    /**
     * Enqueue a worker that posts the unlinked account
     */
    fun postAccountUnlinked(
        context: Context,
        unlinkedAccount: UnlinkPost,
        requestData: Pair<String, String>,
        postRetry: Int
    ) {
        viewModelScope.launch {
            val gson = Gson()
            val workManager = WorkManager.getInstance(context)
            // Data holds only primitives and strings, so the unlink payload travels as JSON. These
            // keys are the names under which the worker receives each value.
            val workRequest = OneTimeWorkRequest.Builder(PortableWidgetRequestWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString("unlinkedAccount", gson.toJson(unlinkedAccount))
                        .putString("requestTrigger", requestData.first)
                        .putString("requestID", requestData.second)
                        .putInt("postRetry", postRetry)
                        .build()
                )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                        .build()
                )
                .build()
            // A plain enqueue, so each call adds another request, and repeated calls run the
            // worker repeatedly.
            workManager.enqueue(workRequest)
        }
    }

    /**
     * Get widget data from remote and inform connectivity results to livedata
     *
     * In case there is data stored locally, this method also contains a call to get data from local
     * so the observer can update and present already stored data until remote call returns
     *
     * @param requestData Pair containing requestTrigger and requestID values
     * @param isSmallDevice Checks if current resolution device is a small one
     */
    fun requestWidgetData(requestData: Pair<String, String>, isSmallDevice: Boolean?) {
        viewModelScope.launch {
            // Check locally for stored data to present while it is not fetched from remote
            val localData = repository.getCachedWidget()
            // lastQuery becomes "local" only when cached data is shown. The remote branch later
            // overwrites it on success, and failure leaves it unchanged.
            if (f.C(localData?.userId)) {
                lastQuery = "local"
                // The cache is read again here rather than reusing localData, so the posted value
                // is what the repository returns at this point.
                actionLiveData.postValue(PortableWidgetSuccess(repository.getCachedWidget()))
            } else {
                actionLiveData.postValue(PortableWidgetLoading<WidgetResponse>())
            }

            // Start fetching widget data from remote action
            when (val remoteData = repository.getRemoteWidgetData(
                repository.fsUuid,
                requestData.first,
                requestData.second,
                isSmallDevice,
            )
            ) {
                is PortableWidgetSuccess -> {
                    // The remote result is saved before being posted, so the cache already holds
                    // it when observers receive it.
                    lastQuery = "remote"
                    repository.saveWidgetResponse(remoteData.data)
                    actionLiveData.postValue(PortableWidgetSuccess(remoteData.data))
                }

                is PortableWidgetFailure -> {
                    // Only the error is posted. Cached data shown earlier is not posted again.
                    actionLiveData.postValue(PortableWidgetFailure<WidgetResponse>(remoteData.error))
                }

                else -> {
                    // Empty statement, no status to consider.
                }
            }
        }
    }

    /**
     * Save widget data in local data storage
     *
     * @param widgetResponse Widget data to be saved, if given, discards all other params.
     * For cases where there is no previously saved widget data, this param must not be null in order
     * to properly save the data that's currently known
     * @param userID Serves to replace the current userID value
     * @param header Properly replaces the whole widget header section by the given one
     * @param menu Properly replaces the whole widget menu section by the given one
     */
    fun saveLocalWidgetData(
        widgetResponse: WidgetResponse? = null,
        userID: String? = null,
        header: Header? = null,
        menu: List<Menu>? = null,
    ) {
        viewModelScope.launch {
            // Check locally for already saved data to be previously saved or used altogether
            val localData = repository.getCachedWidget()

            if (localData != null) {
                // A non-null widgetResponse replaces everything. Otherwise each null argument
                // falls back to the cached value, e.g. passing only header keeps the cached menu
                // and userId.
                val responseData = widgetResponse ?: WidgetResponse.copyKeepingFooter(
                    header = header ?: localData.header,
                    menu = menu ?: localData.menu,
                    userId = userID ?: localData.userId,
                    widgetResponse = localData,
                )

                repository.saveWidgetResponse(responseData)
            } else {
                // In case there is no saved data, the definitive widget response is the one.
                // Being this the case the given param must not be null
                repository.saveWidgetResponse(widgetResponse)
            }
        }
    }

    /**
     * Saves in local data the expanded history switch value
     *
     * @param isExpanded new switch value to save
     */
    fun setGlobalSwitchState(isExpanded: Boolean) {
        viewModelScope.launch {
            repository.setGlobalSwitchState(isExpanded)
        }
    }
}
