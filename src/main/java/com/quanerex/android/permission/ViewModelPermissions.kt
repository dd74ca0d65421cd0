/*
 * Bridges the suspend permission check to callback-style code. A coroutine launched in the
 * caller's scope awaits the check and then hands the missing permissions to the callback.
 */
package com.quanerex.android.permission

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ViewModelPermissions(
    private val source: PermissionListCheckerUseCase
){

    fun getNotGrantedPermissionsList(
        coroutineScope: CoroutineScope,
        callback: (List<String>) -> Unit,
        permissions: Array<String>,
        context: Context
    ) {
        coroutineScope.launch {
            val deferredResult = async {
                source.getNotGrantedPermissionsList(permissions, context)
            }
            // The callback runs inside the launched coroutine, on the scope's dispatcher, after
            // the check finishes.
            callback(deferredResult.await())
        }
    }
}
