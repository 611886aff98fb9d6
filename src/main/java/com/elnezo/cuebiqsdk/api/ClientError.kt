package com.elnezo.cuebiqsdk.api

/**
 * A call that got no HTTP response (no connection, timeout, cancelled ...).
 */
data class ClientError(val errorMessage: String)
