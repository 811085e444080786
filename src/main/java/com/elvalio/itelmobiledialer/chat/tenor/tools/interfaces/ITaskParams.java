package com.elvalio.itelmobiledialer.chat.tenor.tools.interfaces;

import java.io.Serializable;

/** Parameters of one GIF or sticker load task. */
public interface ITaskParams extends Serializable {
}
