/*
 * Decodes push content JSON into a Notification with the shared mapper.
 */
package com.obnerex.community.push

import com.obnerex.community.json.mapper

fun parseNotification(contentJson: String): Notification = mapper.decodeFromString(contentJson)
