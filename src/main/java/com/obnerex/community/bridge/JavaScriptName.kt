package com.obnerex.community.bridge

/**
 * The name a page uses for an action, where it differs from the class's simple name.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class JavaScriptName(val name: String)
