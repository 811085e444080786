package com.elvalio.emoji.gif.tenor.tools.model;

/**
 * A GIF image (url and width/height) as the emoji keyboard's GIF list gets it; the same model as
 * the chat's tenor Image.
 */
public class Image extends com.elvalio.itelmobiledialer.chat.tenor.tools.model.Image {
    private static final long serialVersionUID = -8616498739266612929L;
}
