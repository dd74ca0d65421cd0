package com.quanerex.android.user_blocker.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quanerex.android.user_blocker.data.repositories.BlockerRepository
import com.quanerex.android.user_blocker.data.repositories.UserBlockerRepository

/**
 * Builds the user blocker's view models on its repository (the user blocker's role of the merged
 * factory androidx.lifecycle.viewmodel.c).
 */
class UserBlockerViewModelFactory(private val repository: BlockerRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(RedirectViewModel::class.java) -> RedirectViewModel(repository as UserBlockerRepository) as T
        modelClass.isAssignableFrom(ShieldViewModel::class.java) -> ShieldViewModel(repository as UserBlockerRepository) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    }
}
