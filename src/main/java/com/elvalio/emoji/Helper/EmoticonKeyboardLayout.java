package com.elvalio.emoji.Helper;

/** Which page the emoji keyboard shows: emoji, stickers or GIFs. */
public enum EmoticonKeyboardLayout {
    Emoticon,
    Sticker,
    Gif
}
