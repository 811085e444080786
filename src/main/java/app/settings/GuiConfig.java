/*
 * Holds one mutable static GUI type that starts as Base and has no builder.
 */
package app.settings;

import com.elvalio.itelmobiledialer.Config.GuiType;

public class GuiConfig {
    public static GuiType guiType = GuiType.Base;
}
