/*
 * Exception subclass that adds nothing except a nullable message passed to the base class.
 */
package com.zenbetor.vicommunication.exception

class KeyDecryptionException(message: String?) : Exception(message)
