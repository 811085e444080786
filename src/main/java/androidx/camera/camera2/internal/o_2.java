package androidx.camera.camera2.internal;

import com.elvalio.itelmobiledialer.rates.RateAlaapIndexTouchListener;
import com.elvalio.itelmobiledialer.rates.RateListAlaapFragment;

/** Steps posted to run later on the UI thread; kind picks the step and the types of target and argument. */
public final class o_2 implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public o_2(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                // Once the rate list's letter strip is measured, touches on it jump to the letters:
                // its height is split evenly between them, e.g. 520 px / 26 = 20 px.
                RateListAlaapFragment fragment = (RateListAlaapFragment) target;
                String[] letters = (String[]) argument;
                int itemHeight = fragment.sideIndex.getMeasuredHeight() / letters.length;
                fragment.sideIndex.setOnTouchListener(new RateAlaapIndexTouchListener(fragment, itemHeight, letters));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown step kind " + kind);
        }
    }
}
