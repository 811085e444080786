package com.elvalio.itelmobiledialer.Config;

/**
 * Layout of the chat window's input bar.
 */
public enum ChatWindowBottomType {
    Base,
    Alaap
}
