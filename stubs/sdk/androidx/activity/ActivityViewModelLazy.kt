// Stand-in for activity-ktx's ComponentActivity.viewModels: that library is not served by the
// registry this build reaches. The view model comes from the activity's ViewModelStore, built by
// the given factory or by the activity's default one, on first access.
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    val factory = factoryProducer?.invoke() ?: defaultViewModelProviderFactory
    ViewModelProvider(viewModelStore, factory).get(VM::class.java)
}
