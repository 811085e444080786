/*
 * Holds the content URIs of the provider's tables under one authority, so callers name each table
 * through a constant instead of repeating a literal string.
 */
package com.elvalio.itelmobiledialer.xdatabase;

import android.net.Uri;

public class DatabaseUris {

	/**
	 * Each URI has a single path segment naming its table, as log or sms_log; other code must use
	 * the same segment to reach the same table.
	 */
	public static final Uri LOG = Uri.parse("content://com.cybtel.app/log");

	public static final Uri SMSLOG = Uri.parse("content://com.cybtel.app/sms_log");
	public static final Uri SUBSCRIBER = Uri.parse("content://com.cybtel.app/subscriber");
	public static final Uri MESSAGES = Uri.parse("content://com.cybtel.app/messages");
	public static final Uri MESSAGES_HISTORY = Uri.parse("content://com.cybtel.app/messages_history");
	public static final Uri TOPUP_LOG = Uri.parse("content://com.cybtel.app/topuplog");
	public static final Uri RECHARGE_TABLE = Uri.parse("content://com.cybtel.app/recharge_table");
	public static final Uri CONTACTS = Uri.parse("content://com.cybtel.app/contacts");
	public static final Uri BLOCK = Uri.parse("content://com.cybtel.app/block");
	public static final Uri MESSAGE_STATUS = Uri.parse("content://com.cybtel.app/message_status");
	public static final Uri RATE_TABLE = Uri.parse("content://com.cybtel.app/rate_table");
	public static final Uri GROUP_TABLE = Uri.parse("content://com.cybtel.app/group_table");
	public static final Uri DID_TABLE = Uri.parse("content://com.cybtel.app/did_table");
	public static final Uri BURN_MESSAGE_INFO = Uri.parse("content://com.cybtel.app/burn_message_info");
}
