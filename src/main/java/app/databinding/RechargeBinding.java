/*
 * Binds the recharge screen. mapBindings fills twenty-one slots from the include table and the id
 * map. Twelve views go to BaseRechargeBinding, seven plain views are stored afterwards, and slot 2
 * holds the included title-toolbar binding. The screen binds no variables, so this binding's own
 * pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybtel.app.R;

/**
 * Recharge screen binding with no variables. It maps twenty-one slots and forwards invalidate and
 * pending checks to the included toolbar.
 */
public class RechargeBinding extends BaseRechargeBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Ids for slots 3 to 20. Slots 1 and 2 come from the include table, so no id here may reuse
     * them.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 1 is the Toolbar that hosts the include and slot 2 the included
        // custom_toolbar_with_only_title binding. Slots 3 to 20 come from the id map, and with the
        // root at 0 that makes 21.
        includes = new ViewDataBinding.IncludedLayouts(21);
        includes.setIncludes(1
                , new String[] {"custom_toolbar_with_only_title"}
                , new int[] {2}
                , new int[] {R.layout.custom_toolbar_with_only_title});
        viewIds.put(R.id.inAppPurchaseView, 3);
        viewIds.put(R.id.progress, 4);
        viewIds.put(R.id.progress_text, 5);
        viewIds.put(R.id.rvRechargeOptions, 6);
        viewIds.put(R.id.rechargeBtn, 7);
        viewIds.put(R.id.tvInAppPurchase, 8);
        viewIds.put(R.id.updatingBalanceView, 9);
        viewIds.put(R.id.updatingProgress, 10);
        viewIds.put(R.id.ivUpdateResult, 11);
        viewIds.put(R.id.updatingText, 12);
        viewIds.put(R.id.bntUpdateOk, 13);
        viewIds.put(R.id.allView, 14);
        viewIds.put(R.id.teamMate, 15);
        viewIds.put(R.id.credit, 16);
        viewIds.put(R.id.extraData, 17);
        viewIds.put(R.id.bonusMonthPlanOption, 18);
        viewIds.put(R.id.bonusMonthPlanPrice, 19);
        viewIds.put(R.id.topups, 20);
    }

    public long dirtyFlags = -1L;
    /**
     * The included toolbar binding from slot 2, kept as a field so the rebind methods can reach
     * it.
     */
    public final TitleItemBinding customToolbar;

    public RechargeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewIds));
    }
    private RechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, not slot order. Slot 13, the OK button,
        // comes first, and slot 1 is the Toolbar that hosts the include.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[13]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ProgressBar) bindings[10]
                , (android.widget.TextView) bindings[12]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // These seven are assigned after super returns, because the base constructor does not take
        // them.
        this.allView = (View) bindings[14];
        this.teamMate = (View) bindings[15];
        this.credit = (View) bindings[16];
        this.extraData = (View) bindings[17];
        this.bonusMonthPlanOption = (View) bindings[18];
        this.bonusMonthPlanPrice = (View) bindings[19];
        this.topups = (View) bindings[20];
        this.customToolbar = (app.databinding.TitleItemBinding) bindings[2];
        // Link the included binding back to this container
        if (this.customToolbar != null) {
            // Makes this binding the parent of the included one, so the include's rebind requests
            // are handled through this binding.
            setContainedBinding(this.customToolbar);
        }
        // Clears the tag on the Toolbar that hosts the include, as the root's tag was cleared
        // above.
        this.toolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Invalidates the include before scheduling, so one pass here also refreshes the toolbar.
        customToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar pass alone is enough to report pending work here.
        if (customToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pass as part of this one.
        executeBindingsOn(customToolbar);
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
