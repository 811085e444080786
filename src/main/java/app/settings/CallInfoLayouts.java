/*
 * Returns the call-info layout resource that matches the current screen GUI type.
 */
package app.settings;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;

public class CallInfoLayouts {
    /**
     * Switches on ScreenGuiConfig.guiType. Two types share one layout, three share another and
     * five more each have their own. Any other type gets the default layout, and a null type
     * throws NullPointerException.
     */
    public static int getCallInfoLayout() {
        GuiType guiType = ScreenGuiConfig.guiType;
        switch (guiType) {
            case Vertex:
            case STV:
                return R.layout.call_info_layout_vertex;
            case Amber:
                return R.layout.call_info_layout_amber;
            case Army:
                return R.layout.call_info_layout_army;
            case TCell:
                return R.layout.call_info_layout_tcell;
            case TelePort:
                return R.layout.call_info_layout_teleport;
            case Alaap:
            case Adda:
            case Salute:
                return R.layout.call_info_layout_alaap;
            case CybTel:
                return R.layout.call_info_layout_cybtel;
            default:
                return R.layout.call_info_layout_original;
        }
    }
}
