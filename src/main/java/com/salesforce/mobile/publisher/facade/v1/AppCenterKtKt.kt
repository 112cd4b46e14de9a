/*
 * Kotlin entry points that build a new AppCenter, or a changed copy of one, by running a block on
 * an AppCenterKt.Dsl and then building once.
 */
@file:JvmName("AppCenterKtKt")

package com.salesforce.mobile.publisher.facade.v1

import com.google.errorprone.annotations.CheckReturnValue

@kotlin.jvm.JvmName("-initializeappCenter")
inline fun appCenter(block: com.salesforce.mobile.publisher.facade.v1.AppCenterKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.AppCenter =
  com.salesforce.mobile.publisher.facade.v1.AppCenterKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.AppCenter.newBuilder()).apply { block() }._build()
/**
 * The receiver is left unchanged because toBuilder starts a separate builder from its fields, so
 * ignoring the result loses the edits.
 */
@CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v1.FacadeV1.AppCenter.copy(block: com.salesforce.mobile.publisher.facade.v1.AppCenterKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.AppCenter =
  com.salesforce.mobile.publisher.facade.v1.AppCenterKt.Dsl._create(this.toBuilder()).apply { block() }._build()
