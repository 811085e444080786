/*
 * Fifteen dashboard variants, picked by name; the constants carry no data.
 */
package com.elvalio.itelmobiledialer.Config;

public enum DashboardType {
    ANT,
    BEE,
    CAT,
    DOG,
    ELEPHANT,
    FOX,
    GIRAFFE,
    HORSE,
    TELEPORT,
    EXPRESSCLOUDTALK,
    STV,
    ALAAP,
    SALUTE,
    ADDA,
    RUSSIAN_CHAT
}
