/*
 * Singleton ActivityService forwarding every member to one PlayPubActivityServiceImpl instance.
 */
package com.obnerex.community.service

object PlayPubActivityService : ActivityService by PlayPubActivityServiceImpl()
