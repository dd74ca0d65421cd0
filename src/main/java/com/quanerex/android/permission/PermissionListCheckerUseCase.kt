/*
 * Filters a permission array down to the entries the given context does not hold. Each
 * ContextCompat check runs on the main dispatcher, and the missing permissions are returned in
 * input order.
 */
package com.quanerex.android.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PermissionListCheckerUseCase {

    private val dispatcher: CoroutineDispatcher = Dispatchers.Main

    suspend fun getNotGrantedPermissionsList(
        permissions: Array<String>,
        context: Context
    ): List<String> {

        val permissionsList = ArrayList<String>()

        withContext(dispatcher) {

            for (permission in permissions) {
                val status = ContextCompat.checkSelfPermission(context, permission)
                // Any status other than granted counts as missing, and an empty input array gives
                // an empty list.
                if (status != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permission)
                }
            }
        }
        return permissionsList
    }
}
