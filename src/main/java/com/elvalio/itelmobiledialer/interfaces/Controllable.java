/*
 * Contract for components that react to control requests, each request being one value of the
 * nested enum.
 */
package com.elvalio.itelmobiledialer.interfaces;

public interface Controllable {

    enum ControlRequestType {
        CHANGE_GUI_TO_HIDE_KEY_PAD, CHANGE_GUI_TO_BALANCE_VIEW_MODE, CANCEL_SELECTION, DELETE_CONTENT, SWITCH_TO_FIRST_TAB, INVALIDATE_OPTION_MENU, KILL,HIDE_MESSAGE_QUOTE_IN_BOTTOM_VIEW
    }


    void onControlRequest(ControlRequestType requestType);
}
