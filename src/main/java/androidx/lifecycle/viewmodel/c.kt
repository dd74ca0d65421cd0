/*
 * Builds view models for several screens through one ViewModelProvider.Factory whose behaviour is
 * set at construction. Each constructor stores a mode number in a_3 and a single dependency in
 * b_2. The extras-free create switches on that mode and casts b_2 back to the type the mode
 * expects. Where one mode serves several view models, it uses the requested class to pick one,
 * wiring repositories and network data sources along the way. The extras-taking create serves mode
 * 0 from its initializer list and passes every other mode to i.a.
 */
package androidx.lifecycle.viewmodel

import android.app.Application
import androidx.camera.core.processing.i
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quanerex.android.accountrecovery.data.model.CongratsDataModel
import com.quanerex.android.accountrecovery.data.model.TimeoutDataModel
import com.quanerex.android.accountrecovery.ui.internal.congrats.viewmodel.CongratsViewModel
import com.quanerex.android.accountrecovery.ui.internal.timeout.viewmodel.TimeoutViewModel
import com.quanerex.android.action.bar.behavior.internal.TypedHolder
import com.quanerex.android.hub.data.repository.RegistrationRepository
import com.quanerex.android.hub.data.source.RegistrationLocalDataSource
import com.quanerex.android.hub.networking.RegistrationServiceProvider
import com.quanerex.android.hub.ui.viewmodel.HubOrchestratorViewModel
import com.quanerex.android.portable_widget.data.repositories.PortableWidgetRepository
import com.quanerex.android.portable_widget.ui.main.PortableWidgetViewModel
import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClient
import com.quanerex.android.remedy.core.networking.FlowNetworkClient
import com.quanerex.android.remedy.core.networking.TimeoutNetworkClient
import com.quanerex.android.remedy.data.repositories.ChallengeRepository
import com.quanerex.android.remedy.data.repositories.CongratsRepository
import com.quanerex.android.remedy.data.repositories.LandingRepository
import com.quanerex.android.remedy.data.repositories.UploadRepository
import com.quanerex.android.remedy.data.repositories.ValidationRepository
import com.quanerex.android.remedy.data.source.remote.IvRemoteDataSource
import com.quanerex.android.remedy.data.source.remote.KycChallengeRemoteDataSource
import com.quanerex.android.remedy.data.source.remote.KycCongratsRemoteDataSource
import com.quanerex.android.remedy.data.source.remote.KycLandingRemoteDataSource
import com.quanerex.android.remedy.data.source.remote.OuChallengeRemoteDataSource
import com.quanerex.android.remedy.data.source.remote.RemedyChallengeRemoteDataSource
import com.quanerex.android.remedy.models.KycData
import com.quanerex.android.remedy.mvvm.viewmodels.LandingViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.UploadViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.ValidationViewModel
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableModel
import com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog.SearchDialogViewModel
import com.quanerex.android.user_blocker.data.repositories.BlockerRepository
import com.quanerex.android.user_blocker.data.repositories.UserBlockerRepository
import com.quanerex.android.user_blocker.viewmodels.RedirectViewModel
import com.quanerex.android.user_blocker.viewmodels.ShieldViewModel

class c : ViewModelProvider.Factory {

    // Selects which kind of view model this factory builds.
    @JvmField
    val a_3: Int

    // Dependency handed to the created view model; its type depends on [a_3].
    @JvmField
    var b_2: Any? = null

    /**
     * Remedy factory; expects [b_2] to hold the [KycData].
     */
    constructor() {
        // Mode 5 leaves b_2 null, so a KycData must be assigned to it before create is called;
        // each mode-5 branch casts b_2 and fails on null.
        a_3 = 5
    }

    /**
     * @param initializers the [ViewModelInitializer]s this factory creates view models with.
     */
    constructor(vararg initializers: ViewModelInitializer<*>) {
        a_3 = 0
        // The vararg arrives as an array, which the extras-taking create loops over; the
        // extras-free create rejects this mode outright.
        this.b_2 = initializers
    }

    constructor(congratsDataModel: CongratsDataModel) {
        a_3 = 1
        this.b_2 = congratsDataModel
    }

    constructor(timeoutDataModel: TimeoutDataModel) {
        a_3 = 2
        this.b_2 = timeoutDataModel
    }

    constructor(repository: PortableWidgetRepository) {
        a_3 = 4
        this.b_2 = repository
    }

    constructor(userBlockerRepository: BlockerRepository) {
        // Mode 7 has no branch of its own in create; it reaches the final else branch.
        a_3 = 7
        this.b_2 = userBlockerRepository
    }

    constructor(searchableModel: SearchableModel) {
        a_3 = 6
        this.b_2 = searchableModel
    }

    constructor(application: Application) {
        a_3 = 3
        this.b_2 = application
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches match the numbers set by the constructors, and any value outside 0 to 6 falls
        // to the else branch, as mode 7 does.
        return when (a_3) {
            0 -> {
                // Mode 0 can only build through its initializers, and those need CreationExtras,
                // so this overload refuses it.
                throw UnsupportedOperationException(
                    "Factory.create(String) is unsupported.  This Factory requires " +
                        "`CreationExtras` to be passed into `create` method.", )
            }
            1 -> {
                // Modes 1, 2, 3 and 6 ignore modelClass and return their one view model whatever
                // class was requested. The cast to T is unchecked because of erasure, so a
                // mismatch surfaces only at the caller.
                CongratsViewModel(b_2 as CongratsDataModel) as T
            }
            2 -> {
                TimeoutViewModel(b_2 as TimeoutDataModel) as T
            }
            3 -> {
                val application = b_2 as Application
                val viewModel = HubOrchestratorViewModel()
                // This keeps a repository the new view model already holds. Otherwise it builds
                // one from a fresh service provider and a local data source tied to the stored
                // Application.
                viewModel.repository = viewModel.repository
                    ?: RegistrationRepository(TypedHolder(RegistrationServiceProvider()), RegistrationLocalDataSource(application))
                viewModel as T
            }
            4 -> {
                when {
                    // isAssignableFrom is true when the requested class is PortableWidgetViewModel
                    // or one of its supertypes. Asking for ViewModel itself therefore also gets a
                    // PortableWidgetViewModel.
                    modelClass.isAssignableFrom(PortableWidgetViewModel::class.java) -> {
                        PortableWidgetViewModel(b_2 as PortableWidgetRepository) as T
                    }
                    else -> throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
            5 -> {
                when {
                    // Branch order matters because isAssignableFrom also matches supertypes. In
                    // this mode, a request for plain ViewModel hits this first branch and receives
                    // a MainViewModel.
                    modelClass.isAssignableFrom(MainViewModel::class.java) -> {
                        val kycData = b_2 as KycData
                        // The flow type is compared without regard to case, so "KYC" and "kyc"
                        // both choose the abuse-prevention client. Any flow type other than kyc,
                        // remedy or uo throws.
                        when {
                            "kyc".equals(kycData.flowType, ignoreCase = true) -> MainViewModel(ChallengeRepository.getInstance(KycChallengeRemoteDataSource(AbusePreventionNetworkClient.abusePreventionClient)), kycData)
                            "remedy".equals(kycData.flowType, ignoreCase = true) -> MainViewModel(ChallengeRepository.getInstance(RemedyChallengeRemoteDataSource(FlowNetworkClient.flowClient)), kycData)
                            "uo".equals(kycData.flowType, ignoreCase = true) -> MainViewModel(ChallengeRepository.getInstance(OuChallengeRemoteDataSource()), kycData)
                            else -> throw IllegalArgumentException("Unknown ViewModel class")
                        }
                    }
                    modelClass.isAssignableFrom(ValidationViewModel::class.java) -> {
                        val kycData = b_2 as KycData
                        // Unlike MainViewModel, any non-kyc flow falls back to the remedy data
                        // source here. For example, "uo" gets a ValidationViewModel backed by
                        // RemedyChallengeRemoteDataSource.
                        when {
                            "kyc".equals(kycData.flowType, ignoreCase = true) -> ValidationViewModel(kycData.initiative, ValidationRepository.getInstance(KycChallengeRemoteDataSource(AbusePreventionNetworkClient.abusePreventionClient)))
                            else -> ValidationViewModel(kycData.initiative, ValidationRepository.getInstance(RemedyChallengeRemoteDataSource(FlowNetworkClient.flowClient)))
                        }
                    }
                    // Landing, congrats and upload view models do not look at flowType. Each
                    // always uses the one data source shown, whatever flow the KycData describes.
                    modelClass.isAssignableFrom(LandingViewModel::class.java) -> LandingViewModel(LandingRepository.getInstance(KycLandingRemoteDataSource(AbusePreventionNetworkClient.abusePreventionClient)), b_2 as KycData)
                    modelClass.isAssignableFrom(com.quanerex.android.remedy.mvvm.viewmodels.CongratsViewModel::class.java) -> com.quanerex.android.remedy.mvvm.viewmodels.CongratsViewModel(CongratsRepository.getInstance(KycCongratsRemoteDataSource(AbusePreventionNetworkClient.abusePreventionClient)), b_2 as KycData)
                    modelClass.isAssignableFrom(UploadViewModel::class.java) -> UploadViewModel(UploadRepository.getInstance(IvRemoteDataSource(TimeoutNetworkClient.timeoutClient)), b_2 as KycData)
                    else -> throw IllegalArgumentException("Unknown ViewModel class")
                } as T
            }
            6 -> {
                SearchDialogViewModel(b_2 as SearchableModel) as T
            }
            else -> {
                when {
                    // RedirectViewModel is tested before ShieldViewModel. If a requested class
                    // could be assigned from both, redirect wins.
                    modelClass.isAssignableFrom(RedirectViewModel::class.java) -> {
                        RedirectViewModel(b_2 as UserBlockerRepository) as T
                    }
                    modelClass.isAssignableFrom(ShieldViewModel::class.java) -> {
                        ShieldViewModel(b_2 as UserBlockerRepository) as T
                    }
                    else -> throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return if (a_3 == 0) {
            var viewModel: T? = null
            // The loop does not stop at the first match, so with duplicate entries for one class
            // the last matching initializer decides the result.
            for (initializer in b_2 as Array<out ViewModelInitializer<*>>) {
                if (initializer.clazz == modelClass) {
                    // An initializer whose result is not a T yields null through the safe cast.
                    // That null then reaches the exception below, as if no initializer were set.
                    viewModel = initializer.initializer.invoke(extras) as? T
                }
            }

            // For example, with initializers for classes A and B, a request for C leaves viewModel
            // null and throws, naming C.
            viewModel
                ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        } else {
            // Every mode except 0 goes to i.a with this factory, the requested class and the
            // extras, and its result is cast to T unchecked.
            i.a(this, modelClass, extras) as T
        }
    }
}
