/*
 * Sign-up verification methods; the part after the triple underscore names the identifier, number
 * or email.
 */
package com.elvalio.itelmobiledialer.Config;

public enum SignUpType {
	ITEL_OTP_IN_CALL___NUMBER,
	ITEL_OTP_IN_MESSAGE___NUMBER,
	ITEL_OTP_IN_CALL_IF_HAVE_PERMISSION_OTHERWISE_SMS___NUMBER,
	ITEL_OTP_IN_EMAIL___EMAIL,
	ITEL_SMS_FROM_PHONE___NUMBER,
	FIREBASE___NUMBER,
	HUAWEI___NUMBER;
}
