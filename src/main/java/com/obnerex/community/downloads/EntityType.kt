package com.obnerex.community.downloads

/**
 * Document type of an SFDC record
 */
enum class EntityType {
	/**
	 * generic salesforce document
	 */
	ContentDocument,
	/**
	 * newer style salesforce file added to files tab
	 */
	ContentVersion,
	/**
	 * older style salesforce files used on older record types
	 */
	Attachment,
	/**
	 * knowledge articles
	 */
	KnowledgeArticle,
	/**
	 * documents
	 */
	Document,
	Unknown
}
