package com.salesforce.mobile.extension.sdk.common.models

/**
 * The Salesforce org a user or record belongs to.
 */
class Org
