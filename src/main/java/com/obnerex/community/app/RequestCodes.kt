package com.obnerex.community.app

/**
 * For use in managing requestCodes for:
 * startActivityForResult()       Activity
 * startIntentSenderForResult()   Activity
 * requestPermissions()           ActivityCompat, Fragment
 *
 * The android api docs on requestCode all basically say the same thing:
 *  "If >= 0, this code will be returned in onActivityResult() when the activity exits."
 *  This implies any value between 0 and Int.MAX_VALUE is an acceptable.
 */
object RequestCodes {

    private const val START_VALUE = 1

    private var last = START_VALUE

    private val permanent = mutableSetOf<Int>()

    /**
     * Returns an available request code
     *
     * codes returned will be incremental, and will return
     * to 1 only after Int.MAX_VALUE is reached
     *
     * no check for active in-flight requests is made.
     *
     * the returned value is added to [permanent] and will not
     * be returned by [getTempRequestCode]
     */
    fun getPermanentRequestCode(): Int = setNext(true)

    /**
     * Returns next available request code
     *
     * codes returned will be incremental, and will return
     * to 1 only after Int.MAX_VALUE is reached
     *
     * no check for active in-flight requests is made.
     */
    fun getTempRequestCode(): Int = setNext(false)

    /**
     * Synchronized so concurrent callers never get the same code or corrupt the permanent set.
     */
    private fun setNext(isPermanent: Boolean): Int = synchronized(this) {
        var next = last + 1
        while (true) {
            // Int.MAX_VALUE is never returned. Wrapping restarts at 1, so 0 is never handed out.
            if (next == Int.MAX_VALUE) {
                next = START_VALUE
                continue
            }
            // Skips codes already reserved as permanent. Temporary codes may repeat after
            // wrapping.
            if (!permanent.contains(next)) {
                break
            }
            next++
        }
        if (isPermanent) {
            permanent.add(next)
        }
        // If last is 4 and 5 is permanent, this call returns 6.
        last = next
        next
    }
}
