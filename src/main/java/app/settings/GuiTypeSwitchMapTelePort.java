/*
 * Same load-time table as GuiTypeSwitchMap but with its own numbering. The first three constants
 * match, but slot 4 here goes to a constant that table does not list, and the constant numbered 4
 * there is numbered 5 here. The two tables therefore cannot be swapped, and any switch built on
 * one needs that table's numbers.
 */
package app.settings;

import com.elvalio.itelmobiledialer.Config.GuiType;

// Maps GuiType ordinals to switch case indices
public class GuiTypeSwitchMapTelePort {
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$Config$GuiType;

    static {
        // Unlisted ordinals stay 0, a number no mapped constant uses.
        int[] map = new int[GuiType.values().length];
        $SwitchMap$com$elvalio$itelmobiledialer$Config$GuiType = map;
        try {
            map[GuiType.Base.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$Config$GuiType[GuiType.Vertex.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$Config$GuiType[GuiType.Amber.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$Config$GuiType[GuiType.TelePort.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$Config$GuiType[GuiType.Alaap.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
