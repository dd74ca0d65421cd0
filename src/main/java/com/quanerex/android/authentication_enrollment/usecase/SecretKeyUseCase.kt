package com.quanerex.android.authentication_enrollment.usecase

import com.quanerex.android.authentication_enrollment.data.repository.EnrollmentRepository
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.SecretKeyService

/**
 * What saving a secret key handed over by a sibling app needs: the repository's
 * pending-enrollment flag and the secret key service that stores the key.
 */
class SecretKeyUseCase(
    @JvmField val repository: EnrollmentRepository,
    @JvmField val secretKeyService: SecretKeyService,
)
