/*
 * Probes a URL and classifies the outcome as a TestConnectionResult. testConnection first asks the
 * URI memory manager and returns Success at once if check passes. Otherwise it opens an uncached
 * HttpURLConnection that uses the given timeout for both connect and read, treats only 200 as
 * success, and records the outcome for the URL. Exceptions are mapped by type. TLS handshake
 * failures go to getConnectionResult, which inspects the cause chain to tell an incomplete
 * certificate chain from an invalid certificate.
 */
package com.obnerex.community.faultcheck

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.testurl.TestConnectionResult
import com.salesforce.androidsdk.rest.RestClient
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URI
import java.net.UnknownHostException
import java.security.cert.CertPathBuilderException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException

fun testConnection(
    url: URI,
    timeoutMs: Int = 4_000,
): TestConnectionResult {
    return try {
        if (GlobalServices.uriMemoryManager.check(url)) {
            return TestConnectionResult.Success
        }
        // Caching is turned off so the probe reflects the server's current answer rather than a
        // stored response.
        val testConnection = (url.toURL().openConnection() as HttpURLConnection).apply {
            defaultUseCaches = false
            useCaches = false
            readTimeout = timeoutMs
            connectTimeout = timeoutMs
        }
        // Reading responseCode performs the request; any code other than 200 becomes HttpError
        // with that code, for example 204 gives HttpError(204).
        when (val responseCode = testConnection.responseCode) {
            200 -> {
                GlobalServices.uriMemoryManager.remember(url, true)
                TestConnectionResult.Success
            }
            else -> {
                GlobalServices.uriMemoryManager.remember(url, false)
                TestConnectionResult.Error.HttpError(responseCode)
            }
        }
    } catch (t: UnknownHostException) {
        TestConnectionResult.Error.UnknownHost
    } catch (t: RestClient.RefreshTokenRevokedException) {
        TestConnectionResult.Error.NotConnectable(t)
    } catch (t: SocketTimeoutException) {
        TestConnectionResult.Error.NotConnectable(t)
    } catch (t: SSLHandshakeException) {
        getConnectionResult(t)
    } catch (t: Throwable) {
        TestConnectionResult.Error.NotConnectable(t)
    }
}

/**
 * Maps the certificate exception behind an [SSLHandshakeException] to a connection error.
 */
private fun getConnectionResult(
    handshakeException: SSLHandshakeException,
): TestConnectionResult.Error {
    val certException = handshakeException.cause
        ?: return TestConnectionResult.Error.NotConnectable(handshakeException)
    return when (certException) {
        is CertificateException -> {
            val certPathException = certException.cause
                ?: return TestConnectionResult.Error.CertificateInvalid
            when (certPathException) {
                is CertPathBuilderException -> {
                    TestConnectionResult.Error.CertificateChainIncomplete
                }
                is CertPathValidatorException -> {
                    // A validator exception with no cause of its own is read as a missing link in
                    // the chain; one with a cause means the certificate itself failed.
                    if (certPathException.cause == null)
                        TestConnectionResult.Error.CertificateChainIncomplete
                    else
                        TestConnectionResult.Error.CertificateInvalid
                }
                else -> {
                    TestConnectionResult.Error.CertificateInvalid
                }
            }
        }
        is CertPathValidatorException -> {
            TestConnectionResult.Error.CertificateInvalid
        }
        else -> {
            TestConnectionResult.Error.NotConnectable(handshakeException)
        }
    }
}
