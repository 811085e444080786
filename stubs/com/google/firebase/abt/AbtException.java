// Stand-in for Firebase A/B Testing's exception (com.google.firebase:firebase-abt, not served by any
// registry here).
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }

    public AbtException(String message, Exception cause) {
        super(message, cause);
    }
}
