/*
 * Class with one static instance field that implements both confide callback interfaces and adds
 * no members.
 */
package com.elvalio.itelmobiledialer.confide;

import callbacks.ConfideCallbackInterface;
import app.http.conn.ConfideListenerInterface;

public class ConfideInstanceHolder implements ConfideCallbackInterface, ConfideListenerInterface {
   public static ConfideInstanceHolder instance;
}
