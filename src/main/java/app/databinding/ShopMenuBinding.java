/*
 * Binds a shop menu inside a ScrollView. Twelve ShopItemView ids map to slots 1 to 12, and the
 * root ScrollView takes slot 0. The constructor hands the items to BaseShopMenuBinding in that
 * class's parameter order. There are no variables, so the rebind cycle only sets dirtyFlags in
 * invalidateAll and clears them in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import com.cybtel.app.R;

public class ShopMenuBinding extends BaseShopMenuBinding {

    /**
     * Slots follow the order of the ids listed here, from my account at 1 to help at 12. They must
     * stay distinct and below 13, the array size given to mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.sivMyAccount, 1);
        viewIds.put(R.id.sivSettings, 2);
        viewIds.put(R.id.sivRecharge, 3);
        viewIds.put(R.id.sivBalanceTransfer, 4);
        viewIds.put(R.id.sivBillPay, 5);
        viewIds.put(R.id.sivPackage, 6);
        viewIds.put(R.id.sivRates, 7);
        viewIds.put(R.id.sivVoiceMail, 8);
        viewIds.put(R.id.sivEarnCredit, 9);
        viewIds.put(R.id.sivReferral, 10);
        viewIds.put(R.id.sivNewsFeed, 11);
        viewIds.put(R.id.sivHelp, 12);
    }

    public long dirtyFlags = -1L;

    public ShopMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIds));
    }
    private ShopMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers look shuffled because the base parameters are alphabetical. Slot 4,
        // balance transfer, comes first, and slot 1, my account, comes fifth. Changing a slot in
        // viewIds means changing its cast here too.
        super(bindingComponent, root, 0
                , (com.elvalio.itelmobiledialer.customview.ShopItemView) bindings[4]
                , (com.elvalio.itelmobiledialer.customview.ShopItemView) bindings[5]
                , (com.elvalio.itelmobiledialer.customview.ShopItemView) bindings[9]
                , (com.elvalio.itelmobiledialer.customview.ShopItemView) bindings[12]
                , (com.elvalio.itelmobiledialer.customview.ShopItemView) bindings[1]
                , (com.elvalio.itelmobiledialer.customview.ShopItemView) bindings[11]
                , (com.elvalio.itelmobiledialer.customview.ShopItemView) bindings[6]
                , (com.elvalio.itelmobiledialer.customview.ShopItemView) bindings[7]
                , (com.elvalio.itelmobiledialer.customview.ShopItemView) bindings[3]
                , (com.elvalio.itelmobiledialer.customview.ShopItemView) bindings[10]
                , (com.elvalio.itelmobiledialer.customview.ShopItemView) bindings[2]
                , (com.elvalio.itelmobiledialer.customview.ShopItemView) bindings[8]
        );
        ((ScrollView) bindings[0]).setTag(null);
        // Lets a data binding lookup on the root view return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        // Marks the binding dirty and schedules its first pass, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids are generated for this layout; its typed setters do the binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change is ours to handle.
        return false;
    }
}
