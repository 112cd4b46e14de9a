/*
 * Declares one integer request-code constant, REQUEST_DEVICE_CREDENTIALS.
 */
package com.obnerex.community.biometrics

const val REQUEST_DEVICE_CREDENTIALS = 70
