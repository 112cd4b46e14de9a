package com.obnerex.community.bridge

/**
 * The field type of a file field id is its name before the first "__" (e.g. "FAQ" for
 * "FAQ__Body__s"): the downloads build the article's Name, ContentType and Body field names from it.
 */
internal fun getFieldType(fieldId: String): String = fieldId.substringBefore("__")
