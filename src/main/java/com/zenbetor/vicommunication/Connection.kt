/*
 * Contract for a reactive vehicle link: connect and watch status, open a secured diagnostic
 * session with a secret file, read or save Vdd values, then disconnect.
 */
package com.zenbetor.vicommunication

import io.reactivex.Completable
import io.reactivex.Observable

import java.io.File

interface Connection {

    fun connect(): Completable

    fun connectionStatus(): Observable<Boolean>

    fun openSession(securityAccess: SecurityAccess, secretFile: File, diagnosticSession: SecurityAccess.DiagnosticSession): Completable

    fun <T : Vdd> readValue(vdd: T): Observable<T>

    fun saveValue(vdd: Vdd): Completable

    fun requestDisconnect(): Completable
}
