package com.salesforce.nimbus.platform

/**
 * Base of the failures a plugin reports to the page: a code the plugin defines and a message.
 * The no-argument constructor lets serializable subclasses be rebuilt from their own fields.
 */
public open class NimbusPluginFailure(public open val code: String, override val message: String) : Throwable(message) {
    /**
     * Gives an empty code and message, which a subclass's overriding fields replace.
     */
    public constructor() : this("", "")
}
