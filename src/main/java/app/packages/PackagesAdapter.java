/*
 * Drives a RecyclerView of package groups, showing each group as two adapter rows: an even header
 * row and the odd row after it, which lists the group's packages. addMenuItem appends groups and
 * keeps expandedStates and lastExpandedStates at two entries per group, so row index and state
 * index line up. getItemViewType reads those states to choose a header, a package list or a
 * collapsed placeholder, and onCreateViewHolder builds the matching holder. Binding an expanded
 * list row inflates one row per package, each with a buy button wired to PackageClickListener,
 * plus an optional footer.
 */
package app.packages;

import app.settings.DialerVariantConfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.subscription.PackageGroup;
import app.subscription.PackageInfo;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener3;
import com.elvalio.itelmobiledialer.service.DialerService;

import java.util.ArrayList;

import timber.log.Timber;

public class PackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * One flag per adapter row, indexed by row position: true at each header index, and at each
     * list index whether that group's packages are shown.
     */
    public ArrayList<Boolean> expandedStates;
    /**
     * State seen at the last bind of each row; compared with expandedStates to decide whether to
     * animate.
     */
    public ArrayList<Boolean> lastExpandedStates;
    public ArrayList<PackageGroup> menuItems;
    public ArrayList<Integer> colors;
    /**
     * Starts as an empty PackageInfo and receives the confirmed package, field by field, from
     * PurchaseConfirmListener.
     */
    public PackageInfo selectedPackage;
    /**
     * Next id for an inflated package row; it grows by one per row across all binds, so every row
     * id is distinct and PackageClickListener can find its row among its siblings. The first rows
     * get 10000, 10001 and so on.
     */
    public int viewIdCounter = 10000;
    /**
     * Source of the activity used for strings and of the account data used when a purchase starts.
     */
    public PurchasesFragment fragment;


    public PackagesAdapter(Context context, PurchasesFragment fragment) {
        this.context = context;
        expandedStates = new ArrayList<>();
        lastExpandedStates = new ArrayList<>();
        colors = new ArrayList<>();
        colors.add(R.color.appBlue);
        colors.add(R.color.appGreen);
        menuItems = new ArrayList<>();
        this.fragment = fragment;
        for (int i = 0; i < menuItems.size(); i++) {
            expandedStates.add(true);
            expandedStates.add(false);
            lastExpandedStates.add(true);
            lastExpandedStates.add(false);
        }

        selectedPackage = new PackageInfo();
    }

    /**
     * Appending true then false puts group k at indexes 2k (header) and 2k+1 (list, collapsed at
     * first); for example, the third group gets indexes 4 and 5.
     */
    public void addMenuItem(PackageGroup menuItem) {
        Timber.v(menuItem.groupId);
        menuItems.add(menuItem);
        expandedStates.add(true);
        expandedStates.add(false);
        lastExpandedStates.add(true);
        lastExpandedStates.add(false);
    }

    public PackageGroup getMenuItem(int position) {
        return menuItems.get(position);
    }

    /**
     * With no groups a single placeholder row is shown; otherwise there are two rows per group, so
     * three groups give 6 rows.
     */
    @Override
    public int getItemCount() {
        if (menuItems.size() == 0) {
            return 1;
        } else
            return menuItems.size() * 2;
    }

    /**
     * Type 4 is the no-groups placeholder, 3 a header at even positions, and 2 or 1 an expanded or
     * collapsed list at odd positions. Example: with states true, false, true, true, position 1
     * gives 1 and position 3 gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (menuItems.size() == 0) {
            return 4;
        } else {
            if (position % 2 == 0) {
                return 3;
            } else if (expandedStates.get(position)) {
                return 2;
            } else
                return 1;
        }

    }

    /**
     * The placeholder row needs no data. Even positions fill a header, odd positions fill the
     * package list only when expanded, and once groups exist every position then passes through
     * the animation check.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (menuItems.size() == 0) {
            return;
        } else {
            if (position % 2 == 0) {
                PackagesAdapter.MenuItemViewHolder menuItemHolder = (PackagesAdapter.MenuItemViewHolder) holder;
                // The header at position 2k belongs to group k; for example, position 4 is group
                // 2.
                final int menuPosition = position / 2;
                Timber.d("Binding menu Item: " + menuPosition + " Is Expanded Value: " + menuItemHolder.isExpanded);
                menuItemHolder.titleView.setText(menuItems.get(menuPosition).groupName);

                // The header's icon, text and dotted line follow the state of the list row right
                // after it, not the header's own entry.
                if (expandedStates.get(position + 1)) {
                    menuItemHolder.dottedLine.setVisibility(View.GONE);
                    menuItemHolder.expandIcon.setImageResource(R.drawable.remove);
                    menuItemHolder.expandText.setText(R.string.packages_hide);
                } else {
                    menuItemHolder.dottedLine.setVisibility(View.VISIBLE);
                    menuItemHolder.expandIcon.setImageResource(R.drawable.ic_add);
                    menuItemHolder.expandText.setText(R.string.packages_show);
                }
            } else {
                if (expandedStates.get(position)) {
                    final PackagesAdapter.PackageListViewHolder viewHolder = (PackagesAdapter.PackageListViewHolder) holder;
                    //Prevent Duplicates
                    for (int i = 0; i < viewHolder.container.getChildCount(); i++) {
                        View v = viewHolder.container.getChildAt(i);
                        viewHolder.container.removeView(v);
                    }
                    // Empties the reused container so a recycled holder keeps no rows from an
                    // earlier bind before this group's rows are added.
                    viewHolder.container.removeAllViews();

                    // List row 2k+1 maps back to group k through integer division; for example, 5
                    // / 2 = 2.
                    int menuPosition = position / 2;
                    Timber.d("Position: " + position + "GroupPosition: " + menuPosition + "ChilidViewCount: " + viewHolder.container.getChildCount());
                    //Check if there is no package Available
                    if (menuItems.get(menuPosition).getPackageCount() == 0) {
                        Timber.d("Adding No Item Found Layout");
                        View view = LayoutInflater.from(viewHolder.context).inflate(R.layout.item_not_found, viewHolder.container, false);
                        viewHolder.container.addView(view);
                    } else {
                        //Check if the child views already loaded
                        if (viewHolder.container.getChildCount() == 0 && viewHolder.container.getChildCount() != menuItems.get(menuPosition).getPackageCount()) {
                            // Inflate the child views
                            for (int i = 0; i < menuItems.get(menuPosition).getPackageCount(); i++) {
                                PackageInfo packageInfo = menuItems.get(menuPosition).packages.get(i);
                                View view = LayoutInflater.from(viewHolder.context).inflate(R.layout.available_packages_package_item, viewHolder.container, false);
                                view.setId(viewIdCounter++);
                                ViewGroup itemLayout = (ViewGroup) view;
                                TextView titleText = (TextView) view.findViewById(R.id.textview_title);

                                TextView validityText = (TextView) view.findViewById(R.id.textview_valid_for);
                                Button buyButton = (Button) view.findViewById(R.id.buttonPurchaseItem);


                                // Rows are added in package order ahead of any footer, so a row's
                                // index among the container's children equals its package index,
                                // which PurchaseConfirmListener uses to look the package up.
                                viewHolder.container.addView(view);

                                // Validity is chosen in order: group id -1111 shows the package's
                                // validity string as it is; otherwise package type 4, trimmed and
                                // ignoring case, shows lftme_validity; otherwise a non-empty
                                // validityPeriod such as 30 becomes "Valid for 30 days"; anything
                                // else clears the text.
                                if (packageInfo.groupId.equalsIgnoreCase("-1111")) {
                                    validityText.setText(packageInfo.validity);
                                } else {
                                    if (packageInfo.packageType.trim().equalsIgnoreCase("4"))
                                        validityText.setText(fragment.getActivity().getString(R.string.lftme_validity));
                                    else if (packageInfo.validityPeriod != null && packageInfo.validityPeriod.length() != 0) {
                                        validityText.setText("Valid for " + packageInfo.validityPeriod + " days");
                                    } else
                                        validityText.setText("");
                                }

                                // The row is passed as both layout and item view; the listener
                                // searches the row's parent, the container, for its index.
                                buyButton.setOnClickListener(new PackageClickListener(viewHolder, itemLayout, view, packageInfo, titleText, validityText));

                                titleText.setText(packageInfo.packageName);
                                // The button shows the price, prefixed with the currency symbol
                                // when one is set; for example, $ and 4.99 give $4.99.
                                if (TextUtils.isEmpty(packageInfo.currencySymbol))
                                    buyButton.setText(packageInfo.packageValue);
                                else
                                    buyButton.setText(packageInfo.currencySymbol + packageInfo.packageValue);
                            }
                        }
                        //Inflate footer if subtitle or image exists
                        Timber.d(menuItems.get(menuPosition).groupValue + "  " + menuItems.get(menuPosition).groupSubtitle);
                        // A footer is built when the group has a non-empty image source in
                        // groupValue or a non-empty subtitle.
                        if ((menuItems.get(menuPosition).groupValue != null && menuItems.get(menuPosition).groupValue.length() != 0) || (menuItems.get(menuPosition).groupSubtitle != null && menuItems.get(menuPosition).groupSubtitle.length() != 0)) {
                            Timber.d("Adding footer");
                            View view = LayoutInflater.from(viewHolder.context).inflate(R.layout.package_group_footer, viewHolder.container, false);
                            TextView text = (TextView) view.findViewById(R.id.textview_subtitle);
                            ImageView image = (ImageView) view.findViewById(R.id.imageView);
                            //Add View, except for the Cybtel variant
                            if (DialerVariantConfig.dialerVariant != DialerService.DialerVariant.CYBTEL)
                                viewHolder.container.addView(view);

                            // The image is loaded and the subtitle set even when the footer was
                            // not attached to the container.
                            if (menuItems.get(menuPosition).groupValue != null && menuItems.get(menuPosition).groupValue.length() != 0) {
                                com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(viewHolder.context).asBitmap()
                                        .load(menuItems.get(menuPosition).groupValue);
                                request.into(new ImageBitmapTarget(viewHolder, image));
                            }

                            if (menuItems.get(menuPosition).groupSubtitle != null && menuItems.get(menuPosition).groupSubtitle.length() != 0) {
                                text.setText(menuItems.get(menuPosition).groupSubtitle);
                            }

                        }

                    }
                }
            }


            View view = holder.itemView;
            boolean isExpanded = expandedStates.get(position);

            // Compare the current state with the last state
            if (lastExpandedStates.get(position) != isExpanded) {
                // The state has changed, so animate the view
                view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
                // Recording the new value limits the animation to the first bind after a change.
                lastExpandedStates.set(position, isExpanded);
            }
        }
    }

    /**
     * Maps the types from getItemViewType to holders: 1 to EmptyViewHolder, 3 to
     * MenuItemViewHolder, 4 to EmptyPackageViewHolder, and the remaining type 2 to a
     * PackageListViewHolder built with the adapter's context.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View emptyView = com.koushikdutta.async.f_2.a(parent, R.layout.list_empty_item, parent, false);
            PackagesAdapter.EmptyViewHolder emptyViewHolder = new PackagesAdapter.EmptyViewHolder(emptyView);
            return emptyViewHolder;
        }
        if (viewType == 3) {
            View menuItemView = com.koushikdutta.async.f_2.a(parent, R.layout.available_packages_menu_item, parent, false);
            PackagesAdapter.MenuItemViewHolder menuItemViewHolder = new PackagesAdapter.MenuItemViewHolder(menuItemView);
            return menuItemViewHolder;
        }

        if (viewType == 4) {
            View menuItemView = com.koushikdutta.async.f_2.a(parent, R.layout.empty_available_package_layout, parent, false);
            PackagesAdapter.EmptyPackageViewHolder emptyPackageViewHolder = new PackagesAdapter.EmptyPackageViewHolder(menuItemView);
            return emptyPackageViewHolder;
        } else {
            View recyclerItemContainer = com.koushikdutta.async.f_2.a(parent, R.layout.linear_layout_container, parent, false);
            PackagesAdapter.PackageListViewHolder packageListViewHolder = new PackagesAdapter.PackageListViewHolder(recyclerItemContainer, context);
            return packageListViewHolder;
        }
    }

    public class EmptyPackageViewHolder extends RecyclerView.ViewHolder {

        public EmptyPackageViewHolder(View itemView) {
            super(itemView);

            TextView text = (TextView) itemView.findViewById(R.id.empty_description);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the container that package rows and footers go into, plus the adapter through which
     * the click and confirm listeners reach its context, fragment, groups and selectedPackage.
     */
    public class PackageListViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public Context context;

        public final PackagesAdapter adapter;

        public PackageListViewHolder(View recyclerItemContainer, Context context) {
            super(recyclerItemContainer);
            this.context = context;
            this.container = (ViewGroup) recyclerItemContainer.findViewById(R.id.container);
            adapter = PackagesAdapter.this;
        }
    }

    /**
     * Views of a header row; taps on its container go to MultiActionClickListener3 with this
     * holder and the value 5.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_FLAGS = 0;
        public TextView titleView;
        public ImageView expandIcon;
        public TextView expandText;
        public View dottedLine;

        /**
         * Only logged during binding; the header's display follows expandedStates instead.
         */
        public boolean isExpanded = false;

        public final PackagesAdapter adapter;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            adapter = PackagesAdapter.this;
            titleView = (TextView) itemView.findViewById(R.id.textview_title);
            expandIcon = (ImageView) itemView.findViewById(R.id.imageViewExpand);
            expandText = (TextView) itemView.findViewById(R.id.textViewExpand);
            View container = itemView.findViewById(R.id.container);
            container.setOnClickListener(new MultiActionClickListener3(this, 5));
            dottedLine = itemView.findViewById(R.id.view_dotted_line);
        }
    }
}
