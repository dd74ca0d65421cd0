/*
 * Runs four independent scans in parallel on the given dispatcher and combines their findings into
 * one Validations value. Each async block writes exactly one local result variable. awaitAll and
 * the end of withContext make sure all four are written before the constructor reads them. If any
 * block throws, its siblings are cancelled and the exception leaves validateAttestation, so no
 * partial Validations is built.
 */
package com.quanerex.android.security.attestation.attestationPlus.repository

import com.quanerex.android.security.attestation.attestationPlus.dataSource.FileContentDataSource
import com.quanerex.android.security.attestation.attestationPlus.dataSource.HookDataSource
import com.quanerex.android.security.attestation.attestationPlus.dataSource.RootDetectionSource
import com.quanerex.android.security.attestation.attestationPlus.dataSource.SystemPropertiesDataSource
import com.quanerex.android.security.attestation.attestationPlus.model.ValidationCheckResult
import com.quanerex.android.security.attestation.attestationPlus.model.ValidationResult
import com.quanerex.android.security.attestation.attestationPlus.model.Validations
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class ValidationRepositoryImpl(
    val systemProperties: SystemPropertiesDataSource,
    val environmentVariables: HookDataSource,
    val fileContent: FileContentDataSource,
    val fileExist: RootDetectionSource
) {
    /**
     * The dispatcher only decides where the scans run. The caller suspends until all four scans
     * finish.
     */
    suspend fun validateAttestation(coroutineContext: CoroutineDispatcher): Validations {
        // These are nullable because each is assigned inside a coroutine, but all four are
        // non-null once withContext returns normally.
        var systemProperties: ValidationResult.SystemPropertiesValidation? = null
        var environmentVariables: ValidationResult.EnvironmentVariablesValidation? = null
        var fileContentValidation: ValidationResult.FileListValidation? = null
        var fileExistValidation: ValidationResult.FileListValidation? = null
        withContext(coroutineContext) {
            val deferredSystemProperties = async {
                val source = this@ValidationRepositoryImpl.systemProperties
                val results = ArrayList<ValidationCheckResult>()
                // Results are joined in a fixed order (emulator, build, boot, then hook
                // properties), and nothing is deduplicated.
                results.addAll(source.readProperties(source.emulatorProperties))
                results.addAll(source.readProperties(source.buildProperties))
                results.addAll(source.readProperties(source.bootProperties))
                results.addAll(source.readProperties(source.hookProperties))
                systemProperties = ValidationResult.SystemPropertiesValidation(results)
            }
            val deferredEnvironmentVariables = async {
                val results = ArrayList<ValidationCheckResult>()
                // Only variables that are set are recorded, because System.getenv returns null for
                // unset names; a variable that is set but empty still counts as a hit.
                for (name in this@ValidationRepositoryImpl.environmentVariables.hookSignals) {
                    val value = System.getenv(name)
                    if (value != null) {
                        results.add(ValidationCheckResult(name, value))
                    }
                }
                environmentVariables = ValidationResult.EnvironmentVariablesValidation(results)
            }
            val deferredFileContentValidation = async {
                val results = ArrayList<String>()
                // Each read's matches are appended as returned, with no deduplication across the
                // three reads, so the same entry can appear more than once.
                results.addAll(fileContent.readMatchingPaths(fileContent.hookLibraryNames, "/proc/self/maps"))
                results.addAll(fileContent.readMatchingPaths(fileContent.rootFileNames, "/proc/self/maps"))
                results.addAll(fileContent.readMatchingPaths(fileContent.rootFileNames, "/system/bin/app_process"))
                fileContentValidation = ValidationResult.FileListValidation(results)
            }
            val deferredFileExistValidation = async {
                val results = ArrayList<String>()
                // Every directory is paired with every binary name: 4 directories and 3 names mean
                // 12 exists() checks, and "/sbin" with "su" gives "/sbin/su". Only paths that
                // exist are kept.
                for (directory in fileExist.rootPaths) {
                    for (fileName in fileExist.rootBinaries) {
                        val path = "$directory/$fileName"
                        if (File(path).exists()) {
                            results.add(path)
                        }
                    }
                }
                fileExistValidation = ValidationResult.FileListValidation(results)
            }
            // Each block returns Unit, so awaitAll serves only to wait, and it rethrows the first
            // failure.
            awaitAll(
                deferredSystemProperties,
                deferredEnvironmentVariables,
                deferredFileContentValidation,
                deferredFileExistValidation
            )
        }
        return Validations(
            systemProperties,
            environmentVariables,
            fileContentValidation,
            fileExistValidation,
            // 30 minutes
            com.bugsnag.android.d.c() + 1800000
        )
    }
}
