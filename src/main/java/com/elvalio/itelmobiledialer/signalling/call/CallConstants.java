package com.elvalio.itelmobiledialer.signalling.call;

/** Call kinds the signalling carries. The codec and sample-rate tables stand in their own files. */
public class CallConstants {

    public enum CallTypes {
        CALLTYPE_AUDIO(0),
        CALLTYPE_VIDEO(1);

        private final int value;

        CallTypes(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static CallTypes getCallType(int value) {
            return value == 1 ? CALLTYPE_VIDEO : CALLTYPE_AUDIO;
        }
    }

    /** An app-to-app call is free; a call to a phone number goes through the paid route. */
    public enum CallPaymentTypes {
        UNDEFINED(-1),
        FREE_CALL(0),
        PAID_CALL(1);

        private final int value;

        CallPaymentTypes(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static CallPaymentTypes getPaymentType(int value) {
            for (CallPaymentTypes type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return UNDEFINED;
        }
    }
}
