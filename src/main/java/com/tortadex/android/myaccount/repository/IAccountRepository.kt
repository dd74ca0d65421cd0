package com.tortadex.android.myaccount.repository

import com.tortadex.android.charlie_toolkit.model.Result

/**
 * The account screens' loads as the Kotlin view models call them: each answers SuccessResult with
 * the screen's MyAccountResponse or ErrorResult. AccountRepositoryImpl implements them.
 */
interface IAccountRepository {
    suspend fun getMenuScreenData(siteId: String, carrierId: String?, vehicleId: String?, hideNavBar: String?): Result
    suspend fun getProfileScreenData(siteId: String, carrierId: String?, vehicleId: String?): Result
    suspend fun getQRScreenData(siteId: String, carrierId: String?, vehicleId: String?): Result
    suspend fun getListTocData(siteId: String, carrierId: String?, vehicleId: String?): Result
    suspend fun getCongratsTocData(siteId: String, carrierId: String?, vehicleId: String?): Result
    suspend fun getCongratsRouteIncidentData(siteId: String, carrierId: String?, vehicleId: String?): Result
}
