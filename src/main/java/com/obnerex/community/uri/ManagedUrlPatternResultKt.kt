/*
 * Regexes that decide whether a configured string is an http(s) URL or a path starting with "/".
 */
@file:JvmName("ManagedUrlPatternResultKt")

package com.obnerex.community.uri

internal val ABSOLUTE_URL = Regex(
    "^(https?://)([\\da-zA-Z\\Q$-_.+!*'(),;/?:@=&\\E]+\\.[a-zA-Z.]{2,63}|[\\d.]+)" +
        "([/:?=&#]{1}[\\da-zA-Z\\Q$-_.+!*'(),;/?:@=&\\E]+)*[/?]?$"
)

internal val RELATIVE_URL = Regex(
    "^(/)([\\da-zA-Z\\Q$-_.+!*'(),;/?:@=&\\E]*|[\\d.]+)" +
        "([/:?=&#]{1}[\\da-zA-Z\\Q$-_.+!*'(),;/?:@=&\\E]+)*[/?]?$"
)
