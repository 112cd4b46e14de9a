/*
 * Success-or-failure wrapper where Ok holds a value and Error holds a Throwable; the out variance
 * lets an Error, typed Result<Nothing>, be used as any Result<T>.
 */
package com.obnerex.community.bridge

sealed class Result<out T> {

    data class Ok<T>(val value: T) : Result<T>()

    data class Error(val error: Throwable) : Result<Nothing>()

}
