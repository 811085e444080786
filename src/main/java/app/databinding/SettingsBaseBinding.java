/*
 * Abstract holder for a settings screen made of card-wrapped blocks. The constructor passes the
 * binding component, root and field count to ViewDataBinding, then stores thirty-three views in
 * public final fields. The class defines no other methods, so subclasses and callers work with the
 * views through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardBlockA;
    @NonNull
    public final CardView cardBlockB;
    @NonNull
    public final CardView cardBlockC;
    @NonNull
    public final CardView cardBlockD;
    @NonNull
    public final CardView cardBlockE;
    @NonNull
    public final CardView cardBlockF;
    @NonNull
    public final CardView cardBlockG;
    @NonNull
    public final CardView cardBlockH;
    @NonNull
    public final CardView cardBlockI;
    @NonNull
    public final CardView cardBlockJ;
    @NonNull
    public final CardView cardMiuiAutoStart;
    @NonNull
    public final LinearLayout layoutBlockA;
    @NonNull
    public final LinearLayout layoutBlockB;
    @NonNull
    public final LinearLayout layoutBlockC;
    @NonNull
    public final LinearLayout layoutBlockD;
    @NonNull
    public final LinearLayout layoutBlockE;
    @NonNull
    public final LinearLayout layoutBlockF;
    @NonNull
    public final LinearLayout layoutBlockG;
    @NonNull
    public final LinearLayout layoutBlockH;
    @NonNull
    public final LinearLayout layoutBlockI;
    @NonNull
    public final LinearLayout layoutBlockJ;
    @NonNull
    public final LinearLayout layoutBlockK;
    @NonNull
    public final LinearLayout layoutBlockL;
    @NonNull
    public final Switch switchNotify;
    @NonNull
    public final TextView tvBlockA;
    @NonNull
    public final TextView tvBlockB;
    @NonNull
    public final TextView tvBlockC;
    @NonNull
    public final TextView tvBlockD;
    @NonNull
    public final TextView tvBlockE;
    @NonNull
    public final TextView tvBlockF;
    @NonNull
    public final TextView tvBlockG;
    @NonNull
    public final TextView tvBlockH;
    @NonNull
    public final TextView tvBlockI;

    /**
     * Parameter names do not decide where a view is stored; the assignments below do, and several
     * of them cross letters. Callers must pass the views in this parameter order and then read
     * each one through the field its assignment names.
     */
    public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutBlockA, CardView cardBlockA, TextView tvBlockA, TextView tvBlockB,
        LinearLayout layoutBlockB, CardView cardBlockB, TextView tvBlockC,
        LinearLayout layoutBlockC, CardView cardBlockC, TextView tvBlockD,
        LinearLayout layoutBlockD, CardView cardBlockD, TextView tvBlockG, TextView tvBlockH,
        LinearLayout layoutBlockE, CardView cardBlockE, Switch switchNotify,
        LinearLayout layoutBlockF, CardView cardBlockF, LinearLayout layoutBlockG,
        CardView cardBlockG, LinearLayout layoutBlockH, CardView cardBlockH, TextView tvBlockE,
        LinearLayout layoutBlockI, CardView cardBlockI, LinearLayout layoutBlockJ,
        LinearLayout layoutBlockK, CardView cardBlockL, TextView tvBlockF, LinearLayout layoutBlockL,
        CardView cardBlockJ, TextView tvBlockI, TextView tvBlockJ, TextView tvBlockK,
        CardView cardMiuiAutoStart) {
        super(_bindingComponent, _root, _localFieldCount);
        // Layouts A to D, cards A to C and texts A to D keep their parameter names.
        this.layoutBlockA = layoutBlockA;
        this.cardBlockA = cardBlockA;
        this.tvBlockA = tvBlockA;
        this.tvBlockB = tvBlockB;
        this.layoutBlockB = layoutBlockB;
        this.cardBlockB = cardBlockB;
        this.tvBlockC = tvBlockC;
        this.layoutBlockC = layoutBlockC;
        this.cardBlockC = cardBlockC;
        this.tvBlockD = tvBlockD;
        this.layoutBlockD = layoutBlockD;
        // tvBlockE and tvBlockF receive the arguments passed as tvBlockG and tvBlockH.
        this.tvBlockE = tvBlockG;
        this.tvBlockF = tvBlockH;
        this.layoutBlockE = layoutBlockE;
        // From here the card fields shift by one letter: cardBlockD receives the cardBlockE
        // argument, and cardBlockE, cardBlockF, cardBlockG and cardBlockH receive the cardBlockF,
        // cardBlockG, cardBlockH and cardBlockI arguments.
        this.cardBlockD = cardBlockE;
        this.switchNotify = switchNotify;
        this.layoutBlockF = layoutBlockF;
        this.cardBlockE = cardBlockF;
        this.layoutBlockG = layoutBlockG;
        this.cardBlockF = cardBlockG;
        this.layoutBlockH = layoutBlockH;
        this.cardBlockG = cardBlockH;
        // tvBlockG receives the argument passed as tvBlockE.
        this.tvBlockG = tvBlockE;
        this.layoutBlockI = layoutBlockI;
        this.cardBlockH = cardBlockI;
        this.layoutBlockJ = layoutBlockJ;
        this.layoutBlockK = layoutBlockK;
        // cardBlockI receives the argument passed as cardBlockL, and tvBlockH receives the one
        // passed as tvBlockF.
        this.cardBlockI = cardBlockL;
        this.tvBlockH = tvBlockF;
        this.layoutBlockL = layoutBlockL;
        this.cardBlockJ = cardBlockJ;
        // tvBlockI receives the argument passed as tvBlockJ.
        this.tvBlockI = tvBlockJ;
        this.cardMiuiAutoStart = cardMiuiAutoStart;
    }
}
