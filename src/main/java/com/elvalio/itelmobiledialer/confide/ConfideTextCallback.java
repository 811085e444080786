/*
 * Callback that receives the text a user picks, through onTextChosen.
 */
package com.elvalio.itelmobiledialer.confide;

public interface ConfideTextCallback {
   void onTextChosen(String text);
}
