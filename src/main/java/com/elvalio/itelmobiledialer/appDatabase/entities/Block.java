package com.elvalio.itelmobiledialer.appDatabase.entities;

/**
 * A blocked number; the block table is keyed by number.
 */
public class Block {
    public int _id;
    public String number;
}
