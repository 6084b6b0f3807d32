/*
 * Declares the security access operations a diagnostic client needs: mapping a version and
 * diagnostic session to a security access type, computing a key from a seed with a secret key
 * table, and checking or decrypting licenses to get device key parameters and that key table.
 */
package com.zenbetor.vicommunication

interface SecurityAccess {

    /**
     * Outcome codes returned by calculateKeyFromSeed, separating unsupported version or access
     * from seed or key length mismatches.
     */
    enum class CalculateKeyResult {
        SUCCESS,
        NOT_SUPPORTED_VERSION,
        NOT_SUPPORTED_SECURITY_ACCESS,
        WRONG_SEED_LENGTH,
        WRONG_KEY_LENGTH,
        UNKNOWN
    }

    /**
     * Each session carries its numeric type code in diagnosticSessionType.
     */
    enum class DiagnosticSession(val diagnosticSessionType: Int) {
        DEFAULT_SESSION(1),
        PROGRAMMING_SESSION(2),
        EXTENDED_DIAGNOSTIC_SESSION(3),
        SAFETY_SYSTEM_DIAGNOSTIC_SESSION(4),
        VEHICLE_MANUFACTURER_SPECIFIC_SESSION(64),
        VEHICLE_MANUFACTURER_DIAGNOSTIC_SESSION(65),
        ZENBETOR_PROGRAMMING_SESSION(96),
        ZENBETOR_DIAGNOSTIC_SESSION(97)
    }

    val SUPPORTED_ALGORITHM_NUMBER: Int
    val SUPPORTED_KEY_LENGTH_IN_BYTE: Int
    val SUPPORTED_SEED_LENGTH_IN_BYTE: Int

    fun getSupportedDiagnosticSessions(userRole: String): String

    fun getSecurityAccessTypeFromDiagnosticSessionType(version: Int, diagnosticSession: DiagnosticSession): Int

    fun calculateKeyFromSeed(keyAlgorithmNumber: Int, wantedDiagnosticsSession: Int,
                             seed: ByteArray, key: ByteArray, secretKeyTable: Array<ByteArray>): CalculateKeyResult

    fun getDeviceKeyParameters(license: String, hardwareId: String): DeviceKeyParameters?

    fun isLicenseValid(license: String, hardwareId: String): Boolean

    fun decryptLicense(license: ByteArray): String?

    fun getSecretKeyTableFromEncryptedKey(encryptedKey: ByteArray): Array<ByteArray>?

    fun getSecretKeyTableFromLicense(license: String): Array<ByteArray>?

}
