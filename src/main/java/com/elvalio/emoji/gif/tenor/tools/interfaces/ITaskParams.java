package com.elvalio.emoji.gif.tenor.tools.interfaces;

import java.io.Serializable;

/** Parameters of one GIF load task of the emoji keyboard. */
public interface ITaskParams extends Serializable {
}
