package com.quanerex.android.remedy.mvvm.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClientHolder
import com.quanerex.android.remedy.core.networking.FlowNetworkClientHolder
import com.quanerex.android.remedy.core.networking.TimeoutNetworkClientHolder
import com.quanerex.android.remedy.data.repositories.ChallengeRepository
import com.quanerex.android.remedy.data.repositories.CongratsRepository
import com.quanerex.android.remedy.data.repositories.LandingRepository
import com.quanerex.android.remedy.data.repositories.UploadRepository
import com.quanerex.android.remedy.data.repositories.ValidationRepository
import com.quanerex.android.remedy.data.source.remote.IVRemoteDataSource
import com.quanerex.android.remedy.data.source.remote.KycChallengeRemoteDataSource
import com.quanerex.android.remedy.data.source.remote.KycCongratsRemoteDataSource
import com.quanerex.android.remedy.data.source.remote.KycLandingRemoteDataSource
import com.quanerex.android.remedy.data.source.remote.OuChallengeRemoteDataSource
import com.quanerex.android.remedy.data.source.remote.RemedyChallengeRemoteDataSource
import com.quanerex.android.remedy.models.KycData

/**
 * The remedy screens' view model factory: builds each view model on the source of the flow that
 * [kycData] names. [kycData] must be set before a view model is asked for.
 */
class RemedyViewModelFactory : ViewModelProvider.Factory {

    @JvmField
    var kycData: KycData? = null

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val kycData = kycData as KycData
        return when {
            // isAssignableFrom also accepts supertypes, and MainViewModel is tested first.
            modelClass.isAssignableFrom(MainViewModel::class.java) -> when {
                // The flow type is matched ignoring case. Any other flow type throws here.
                "kyc".equals(kycData.flowType, ignoreCase = true) -> MainViewModel(ChallengeRepository.getInstance(KycChallengeRemoteDataSource(AbusePreventionNetworkClientHolder.abusePreventionClient)), kycData)
                "remedy".equals(kycData.flowType, ignoreCase = true) -> MainViewModel(ChallengeRepository.getInstance(RemedyChallengeRemoteDataSource(FlowNetworkClientHolder.flowClient)), kycData)
                "uo".equals(kycData.flowType, ignoreCase = true) -> MainViewModel(ChallengeRepository.getInstance(OuChallengeRemoteDataSource()), kycData)
                else -> throw IllegalArgumentException("Unknown ViewModel class")
            }
            // Every flow but "kyc" (including "uo") falls back to the remedy source.
            modelClass.isAssignableFrom(ValidationViewModel::class.java) -> when {
                "kyc".equals(kycData.flowType, ignoreCase = true) -> ValidationViewModel(kycData.initiative, ValidationRepository.getInstance(KycChallengeRemoteDataSource(AbusePreventionNetworkClientHolder.abusePreventionClient)))
                else -> ValidationViewModel(kycData.initiative, ValidationRepository.getInstance(RemedyChallengeRemoteDataSource(FlowNetworkClientHolder.flowClient)))
            }
            // Landing, Congrats and Upload ignore the flow type and always use the same client.
            modelClass.isAssignableFrom(LandingViewModel::class.java) -> LandingViewModel(LandingRepository.getInstance(KycLandingRemoteDataSource(AbusePreventionNetworkClientHolder.abusePreventionClient)), kycData)
            modelClass.isAssignableFrom(CongratsViewModel::class.java) -> CongratsViewModel(CongratsRepository.getInstance(KycCongratsRemoteDataSource(AbusePreventionNetworkClientHolder.abusePreventionClient)), kycData)
            modelClass.isAssignableFrom(UploadViewModel::class.java) -> UploadViewModel(UploadRepository.getInstance(IVRemoteDataSource(TimeoutNetworkClientHolder.timeoutClient)), kycData)
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }

    companion object {
        /**
         * The one factory that the remedy screens share.
         */
        @JvmField
        val instance = RemedyViewModelFactory()
    }
}
