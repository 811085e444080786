/*
 * Thirteen GUI variants; the access number screen checks only Vertex and Base.
 */
package com.elvalio.itelmobiledialer.Config;

public enum GuiType {
    Base,
    Vertex,
    Amber,
    Army,
    ExpressCloudTalk,
    TelePort,
    STV,
    TCell,
    Alaap,
    Salute,
    CybTel,
    Adda,
    RussianChat
}
