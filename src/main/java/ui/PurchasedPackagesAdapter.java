/*
 * Adapts a shared list of PackageInfo into RecyclerView rows. When the list is empty it shows one
 * placeholder row whose text depends on isLoading; otherwise it shows one row per package. Each
 * package row shows the name and a validity range built from millisecond timestamps. It also shows
 * balance, minutes or unlimited according to packageType, the price with a currency, and an icon
 * and image gated by UiConfig flags. getItemCount, getItemViewType and onBindViewHolder all branch
 * on the same packages.size() test, which keeps each holder's type and cast in step.
 */
package ui;

import app.settings.UiConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.f1_2;
import androidx.recyclerview.widget.RecyclerView;

import app.subscription.PackageInfo;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PurchasedPackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * This is the caller's list itself, not a copy; after changing it, notify the adapter so that
     * the item count and view types are recomputed before binding.
     */
    public ArrayList<PackageInfo> packages;
    /**
     * Read only when the list is empty, to choose the placeholder text.
     */
    public boolean isLoading=false;

    public PurchasedPackagesAdapter(Context context, ArrayList<PackageInfo> packages) {
        this.packages = packages;
    }

    /**
     * Looks up the row's views once per inflated layout, so binding reuses them without further
     * findViewById calls.
     */
    public class PackageViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView validityView;
        public TextView minutesLeftView;
        public TextView descriptionView;
        public ImageView imageView;
        public View staticIconView;
        public TextView amountView;
        public PackageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textview_title);
            validityView = (TextView) itemView.findViewById(R.id.textview_validity);
            TextView validityTextView = (TextView) itemView.findViewById(R.id.textview_validity_days);
            minutesLeftView = (TextView) itemView.findViewById(R.id.textview_minutes_left);
            descriptionView = (TextView) itemView.findViewById(R.id.tvDescription);
            imageView = (ImageView) itemView.findViewById(R.id.ivPackageImage);
            staticIconView = itemView.findViewById(R.id.ivStaticIcon);
            amountView = (TextView) itemView.findViewById(R.id.tv_purchase_amount);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView emptyDescriptionView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyDescriptionView = ( TextView)itemView.findViewById( R.id.empty_description );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // Type 1 gets the placeholder layout; any other type, in practice 2, gets the package row.
        if(viewType == 1) {
            view = ( (LayoutInflater)parent.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ).inflate( R.layout.empty_subscribed_package_layout, parent, false );
            viewHolder = new EmptyViewHolder( view );
        } else {
            view = ( (LayoutInflater)parent.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ).inflate( R.layout.subscribed_package_item, parent, false );
            viewHolder = new PackageViewHolder( view );
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The casts below rely on getItemViewType having used the same empty test when this holder
        // was created.
        if (packages.size() == 0) {
            if(isLoading) {
                ((EmptyViewHolder) viewHolder).emptyDescriptionView.setText(R.string.loading_data);
            }else{
                ((EmptyViewHolder) viewHolder).emptyDescriptionView.setText(f1_2.h(R.string.no_subscribed_plan_found));
            }
        } else {
            PackageViewHolder packageViewHolder = (PackageViewHolder) viewHolder;
            final PackageInfo packageInfo = packages.get(position);

            // A null or empty name clears the title.
            if (packageInfo.packageName!=null && packageInfo.packageName.length()!=0)
                packageViewHolder.titleView.setText(packageInfo.packageName);
            else
                packageViewHolder.titleView.setText("");

            // The range is shown only when both dates are present; they must be numeric strings of
            // epoch milliseconds, or Long.parseLong throws.
            if (packageInfo.activationDate!=null && packageInfo.activationDate.length()!=0
                    && packageInfo.deActivationDate!=null && packageInfo.deActivationDate.length()!=0) {
                String validity = packageInfo.validity;

                if (validity != null) {
                    // The singular is used only for exactly "1": "1" becomes "1 day" and "30"
                    // becomes "30 days".
                    if (validity.equalsIgnoreCase("1")) {
                        validity += " day";
                    } else {
                        validity += " days";
                    }
                }

                // Example: validity "30" gives "Valid for 30 days (dd/MM/yyyy … dd/MM/yyyy)", with
                // text from R.string.to between the two dates, formatted in the default time zone.
                packageViewHolder.validityView.setText("Valid for "+validity+" ("+
                        new SimpleDateFormat( "dd/MM/yyyy", Locale.ENGLISH).format( new Date( Long.parseLong( packageInfo.activationDate ) ) ) + " " +
                        f1_2.h(R.string.to) +" "+
                        new SimpleDateFormat( "dd/MM/yyyy", Locale.ENGLISH).format( new Date( Long.parseLong( packageInfo.deActivationDate) ) ) + ")" );
            }

            // "1": balance package, "3": unlimited package, otherwise minutes
            packageViewHolder.minutesLeftView.setVisibility(View.VISIBLE);
            // packageType must not be null, since it is trimmed before the comparison; " 1 "
            // therefore also counts as type 1.
            if (packageInfo.packageType.trim().equalsIgnoreCase( "1" )){
                if (packageInfo.unUsedBalance!=null && packageInfo.unUsedBalance.length()!=0) {
                    // ##.## prints at most two decimals and drops trailing zeros: "12.0" shows 12
                    // and "7.25" shows 7.25; a non-numeric balance makes parseDouble throw.
                    packageViewHolder.minutesLeftView.setText(f1_2.h(R.string.credit_left) + " " + new DecimalFormat("##.##").format(Double.parseDouble(packageInfo.unUsedBalance)));
                }
            } else if (packageInfo.packageType.trim().equalsIgnoreCase( "3" )) {
                packageViewHolder.minutesLeftView.setText(f1_2.h(R.string.unlimited));
            } else {
                // Non-digits are stripped, so "45 min" shows 45; with no value the view is hidden.
                if (packageInfo.unUsedMin!=null && packageInfo.unUsedMin.length()!=0)
                    packageViewHolder.minutesLeftView.setText(f1_2.h(R.string.minutes_left)+" "+packageInfo.unUsedMin.replaceAll("\\D+",""));
                else
                    packageViewHolder.minutesLeftView.setVisibility(View.GONE);
            }

            // Visibility is set in both branches because holders are recycled and may still carry
            // the state of an earlier package.
            if (UiConfig.showDialpad){
                packageViewHolder.staticIconView.setVisibility(View.VISIBLE);
            } else {
                packageViewHolder.staticIconView.setVisibility(View.GONE);
            }

            if (UiConfig.showContacts) {
                packageViewHolder.imageView.setVisibility(View.VISIBLE);
                ImageUtil.loadCachedImage(packageInfo.thumbnail, packageViewHolder.imageView, R.drawable.ic_logo);
            } else {
                packageViewHolder.imageView.setVisibility(View.GONE);
            }

            // A null price hides the amount; otherwise the price is followed by the currency from
            // PhoneNumberFormatter.
            if(packageInfo.packageValue == null){
                packageViewHolder.amountView.setVisibility(View.GONE);
            }else{
                packageViewHolder.amountView.setVisibility(View.VISIBLE);
                packageViewHolder.amountView.setText(packageInfo.packageValue+" "+PhoneNumberFormatter.getCurrency());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Never 0: an empty list still reports one item, so the placeholder row appears.
        return packages.size() == 0?1:packages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type: 1 when the list is empty and 2 otherwise, matching the
        // branch in onCreateViewHolder.
        return packages.size() == 0?1:2;
    }

}
