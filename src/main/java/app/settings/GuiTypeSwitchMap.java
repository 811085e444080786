/*
 * Builds, at class load, a table indexed by GuiType ordinal that gives five enum constants the
 * numbers 1 to 5 and leaves every other slot 0. Each write has its own NoSuchFieldError catch
 * because referring to an enum constant that no longer exists throws that error at run time. A
 * missing constant then just leaves its slot at 0 while the rest still get their numbers.
 */
package app.settings;

import com.elvalio.itelmobiledialer.Config.GuiType;

// Maps GuiType ordinals to switch case indices
public class GuiTypeSwitchMap {
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$Config$GuiType;

    static {
        // Sized from values(), so every ordinal has a slot, whether listed or not.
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
            $SwitchMap$com$elvalio$itelmobiledialer$Config$GuiType[GuiType.Alaap.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvalio$itelmobiledialer$Config$GuiType[GuiType.RussianChat.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
