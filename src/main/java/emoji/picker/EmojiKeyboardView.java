/*
 * Builds the emoji panel view: a ViewPager of nine emoji grids (recents plus eight categories), a
 * matching row of tab views, a backspace button that repeats while held, and a selector that
 * switches between the emoji pager, a sticker grid and a GIF grid. The constructor does the wiring
 * in order: inflate, pager and tabs, restore the last page from the recents manager, the sticker
 * and GIF selector, the list adapters, and finally sizing. Tab highlighting and the stored page
 * both pass through onPageSelected. The current mode is shared with the EmojiconPopupController
 * through its layoutType field, which setLayoutType writes. onDismiss saves recents and resets the
 * controller's panel, button and keyboard state.
 */
package emoji.picker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.koushikdutta.async.http.v_2;
import com.elvalio.emoji.Helper.EmojiconRecentsManager;
import com.elvalio.emoji.Helper.EmoticonKeyboardLayout;
import com.elvalio.emoji.emoji.Emojicon;

import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.viewids.ViewIds;
import app.settings.AppConfig;
import app.ui.handlers.EmojiconPopupController;
import emoji.data.CarEmojicons;
import emoji.data.ElectronicEmojicons;
import emoji.data.FlagEmojicons;
import emoji.data.FoodEmojicons;
import emoji.data.NatureEmojicons;
import emoji.data.PeopleEmojicons;
import emoji.data.SportEmojicons;
import emoji.data.SymbolEmojicons;
import emoji.gif.GifAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiKeyboardView extends RelativeLayout implements ViewPager.OnPageChangeListener, EmojiconPickListener {

    /**
     * Forwards each backspace press and repeat to the listener set through
     * setOnEmojiconBackspaceClickedListener. Does nothing while none is set.
     */
    class BackspaceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (backspaceListener != null) backspaceListener.onEmojiconBackspaceClicked(v);
        }
    }

    /**
     * Jumps the pager to one fixed page index without the scroll animation. There is one instance
     * per tab view.
     */
    private class PagerClickListener implements View.OnClickListener {
        private int pagerPosition;

        PagerClickListener(int pagerPosition) {
            super();
            this.pagerPosition = pagerPosition;
        }

        @Override
        public void onClick(View view) {
            pager.setCurrentItem(pagerPosition, false);
        }
    }

    public View[] tabViews;
    public View rootView;
    public ViewPager pager;
    public OnEmojiconBackspaceClickedListener backspaceListener;
    public PopupWindow.OnDismissListener dismissListener;
    public EmojiconGridView.OnEmojiconClickListener emojiconClickedListener;
    public EmojiconRecentsManager recentsManager;
    /**
     * Index of the highlighted tab. It stays -1 until the first onPageSelected, which lets that
     * first call pass the equality check and skip unselecting an earlier tab.
     */
    public int currentTab = -1;
    /**
     * Set from the constructor's onlyEmoji argument and passed unchanged to every grid.
     */
    public boolean showAllTabs = false;
    public Context context;
    public EmojiconPopupController keyboardController;

    // Views which carry the selection layout elements
    public ImageView emojiTabIcon, stickerTabIcon, gifTabIcon, searchIcon;
    public View emojiLayout;
    public RecyclerView stickersList, gifList;

    /**
     * Mode given at construction. setLayoutType applies it near the end of the constructor.
     */
    public EmoticonKeyboardLayout layoutType;

    /**
     * keyBoardHeight is in pixels. A value of 0 means: use the stored height, or failing that a
     * 280 dp default. When GIFs are enabled, the controller's gifItems are read here, and the
     * selector icons write the controller's layoutType later.
     */
    public EmojiKeyboardView(EmojiconPopupController keyboardController, View rootContentView, Context context, boolean onlyEmoji, int keyBoardHeight, EmoticonKeyboardLayout emoticonKeyboardLayout) {
        super(context);
        this.showAllTabs = onlyEmoji;
        this.context = context;
        this.keyboardController = keyboardController;
        this.layoutType = emoticonKeyboardLayout;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(LayoutIds.emojicons, null, false);
        rootView.findViewById(ViewIds.relative_layout);
        pager = (ViewPager) rootView.findViewById(ViewIds.emojis_pager);
        LinearLayout tabs = (LinearLayout) rootView.findViewById(ViewIds.emojis_tab);
        searchIcon = rootView.findViewById(ViewIds.searchIcon);

        pager.setOnPageChangeListener(this);
            // Page order matters: index 0 is the recents grid and 1 to 8 are the categories,
            // matching tabViews and the indices onPageSelected accepts.
            EmojiconPagerAdapter adapter = new EmojiconPagerAdapter(Arrays.asList(
                (EmojiconGridView) new RecentEmojiconGridView(this.context, null, null, this, showAllTabs),
                new EmojiconGridView(this.context, PeopleEmojicons.EMOJIS, this, this, showAllTabs),
                new EmojiconGridView(this.context, NatureEmojicons.EMOJIS, this, this, showAllTabs),
                new EmojiconGridView(this.context, FoodEmojicons.EMOJIS, this, this, showAllTabs),
                new EmojiconGridView(this.context, SportEmojicons.EMOJIS, this, this, showAllTabs),
                new EmojiconGridView(this.context, CarEmojicons.EMOJIS, this, this, showAllTabs),
                new EmojiconGridView(this.context, ElectronicEmojicons.EMOJIS, this, this, showAllTabs),
                new EmojiconGridView(this.context, SymbolEmojicons.EMOJIS, this, this, showAllTabs),
                new EmojiconGridView(this.context, FlagEmojicons.EMOJIS, this, this, showAllTabs)
            ));
            pager.setAdapter(adapter);

            {
                // Tab index i must equal the pager page index, because PagerClickListener(i) jumps
                // to page i and onPageSelected highlights tabViews[page].
                tabViews = new View[9];
                tabViews[0] = rootView.findViewById(ViewIds.emojis_tab_0_recents);
                tabViews[1] = rootView.findViewById(ViewIds.emojis_tab_1_people);
                tabViews[2] = rootView.findViewById(ViewIds.emojis_tab_2_nature);
                tabViews[3] = rootView.findViewById(ViewIds.emojis_tab_3_food);
                tabViews[4] = rootView.findViewById(ViewIds.emojis_tab_4_sport);
                tabViews[5] = rootView.findViewById(ViewIds.emojis_tab_5_cars);
                tabViews[6] = rootView.findViewById(ViewIds.emojis_tab_6_elec);
                tabViews[7] = rootView.findViewById(ViewIds.emojis_tab_7_sym);
                tabViews[8] = rootView.findViewById(ViewIds.emojis_tab_8_flag);

                for (int i = 0; i < tabViews.length; i++) {
                    final int position = i;
                    tabViews[i].setOnClickListener(new PagerClickListener(position));
                }
            }

            ImageButton backButton = (ImageButton) rootView.findViewById(ViewIds.emojis_backspace);
            // Backspace fires once on press, again after 500 ms, then every 50 ms while held.
            rootView.findViewById(ViewIds.emojis_backspace).setOnTouchListener(new RepeatingTouchListener(500, 50, new BackspaceClickListener()));
            recentsManager = EmojiconRecentsManager.getInstance(this.rootView.getContext());
            // Restores the stored page. If it is the recents page but no recents exist, page 1 is
            // used instead: for example, a stored 0 with size 0 opens page 1.
            int position = recentsManager.getRecentPage();

            if ((position == 0) && (recentsManager.size() == 0)) {
                position = 1;
            }

            // The pager already sits on page 0, so moving to it would change nothing.
            // onPageSelected is called directly to highlight tab 0 and store it as the recent page.
            if (position == 0) onPageSelected(position);
            else {
                // The page listener was set above, so moving to another page calls onPageSelected,
                // which highlights the tab and stores the page.
                pager.setCurrentItem(position, false);
            }

        // Stickers
        emojiTabIcon = (ImageView) rootView.findViewById(ViewIds.ivEmojiLayoutSelectionIcon);
        stickerTabIcon = (ImageView) rootView.findViewById(ViewIds.ivStickerLayoutSelectionLayoutIcon);
        gifTabIcon = (ImageView) rootView.findViewById(ViewIds.ivGifLayoutSelectionLayoutIcon);

        emojiLayout = rootView.findViewById(ViewIds.emojiLayout);
        stickersList = rootView.findViewById(ViewIds.rvStickers);
        gifList = rootView.findViewById(ViewIds.rvGifList);

        // sticker - GIF icon logic
        emojiLayout.setVisibility(VISIBLE);
        stickersList.setVisibility(GONE);
        gifList.setVisibility(GONE);
        // Stays true only when both stickers and GIFs are disabled. In that case the whole
        // selector row is hidden, since emoji alone leaves nothing to switch between.
        boolean hideSSelectionLayout = true;
        emojiTabIcon.setSelected(true);
        stickerTabIcon.setSelected(false);
        gifTabIcon.setSelected(false);

        if (AppConfig.stickersEnabled) {
            stickerTabIcon.setVisibility(VISIBLE);
            hideSSelectionLayout = false;
        } else {
            stickerTabIcon.setVisibility(GONE);
        }
        if (AppConfig.gifsEnabled) {
            gifTabIcon.setVisibility(VISIBLE);
            hideSSelectionLayout = false;
        } else {
            gifTabIcon.setVisibility(GONE);
        }
        if (hideSSelectionLayout) {
            rootView.findViewById(ViewIds.llEmojiStickerGifSelectionLayout).setVisibility(GONE);
        }
        searchIcon.setVisibility(GONE);

        // Each selector icon records its mode on the shared controller and switches the visible
        // panel through setLayoutType.
        emojiTabIcon.setOnClickListener(v -> {
            keyboardController.layoutType = EmoticonKeyboardLayout.Emoticon;
            setLayoutType(EmoticonKeyboardLayout.Emoticon);
        });

        stickerTabIcon.setOnClickListener(v -> {
            keyboardController.layoutType = EmoticonKeyboardLayout.Sticker;
            setLayoutType(EmoticonKeyboardLayout.Sticker);
        });
        gifTabIcon.setOnClickListener(v -> {
            keyboardController.layoutType = EmoticonKeyboardLayout.Gif;
            setLayoutType(EmoticonKeyboardLayout.Gif);
        });

        // RecyclerView
        if (AppConfig.stickersEnabled) {
            // A four-column vertical grid over the registry's sticker list. It is built only when
            // stickers are enabled; otherwise the list gets no adapter.
            GridLayoutManager llm = new GridLayoutManager(rootView.getContext(), 4, GridLayoutManager.VERTICAL, false);
            stickersList.setLayoutManager(llm);
            StickerAdapter stickerAdapter = new StickerAdapter();
            stickersList.setAdapter(stickerAdapter);
            stickerAdapter.notifyDataSetChanged();
        }
        if (AppConfig.gifsEnabled) {
            GridLayoutManager llm = new GridLayoutManager(rootView.getContext(), 4, GridLayoutManager.VERTICAL, false);
            gifList.setLayoutManager(llm);
            GifAdapter gifAdapter = new GifAdapter(context);
            gifList.setAdapter(gifAdapter);
            // The GIF grid is filled with whatever the controller holds in gifItems when this view
            // is built.
            gifAdapter.setItems(keyboardController.gifItems);
        }

        searchIcon.setOnClickListener(v -> {
        });

        // Runs after both lists and all icons are set up, because setLayoutType touches all of
        // them. It can override the emoji defaults set above, for example opening straight in GIF
        // mode.
        setLayoutType(layoutType);
        addView(rootView);

            // The height falls back in this order: the argument, then the stored keyboard_height
            // preference, then 280 dp converted to pixels. For example, at density 2.0 the default
            // is (int)(280 * 2.0) = 560 px.
            if (keyBoardHeight == 0) {
                SharedPreferences prefs = EmojiconRecentsManager.getPreferences(context);
                keyBoardHeight = prefs.getInt("keyboard_height", 0);
                System.out.println("demo.emoji.log Emoji Keyboard height sp=" + keyBoardHeight);
            }
            if (keyBoardHeight == 0) {//if height is not set, set height to default
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                keyBoardHeight = (int) (280f * metrics.density);
                System.out.println("demo.emoji.log Emoji Keyboard height static=" + keyBoardHeight);
            }

            System.out.println("demo.emoji.log Emoji Keyboard height final=" + keyBoardHeight);

        // addView above gave rootView default RelativeLayout params, because it was inflated with
        // no parent. That is why getLayoutParams is non-null here. Moving this block before
        // addView would leave params null.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        params.height = keyBoardHeight;
        params.width = LayoutParams.MATCH_PARENT;
        rootView.setLayoutParams(params);
        setBackgroundDrawable(null);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    // Highlights the tab of the given page and remembers it as the recent page
    @Override
    public void onPageSelected(int tabNumber) {
        // Returns early when the tab is already highlighted, so selecting it again does not
        // rewrite the stored page.
        if (currentTab == tabNumber) return;

        // Only indices 0 to 8 take effect; any other page number is ignored.
        switch (tabNumber) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // The bounds check covers the initial -1 state, when there is no earlier tab to
                // unselect.
                if (currentTab >= 0 && currentTab < tabViews.length) tabViews[currentTab].setSelected(false);
                tabViews[tabNumber].setSelected(true);
                currentTab = tabNumber;
                recentsManager.setRecentPage(tabNumber);
                break;
        }
    }

    @Override
    public void onEmojiconPicked(Context context, Emojicon emojicon) {
        // Finds the recents grid by type, not by index. It then pushes the picked emoji into the
        // recents store and refreshes that grid's adapter, if it has one, so the emoji shows at
        // once. The pager's pages must include a RecentEmojiconGridView for the adapter read to
        // work.
        EmojiconPagerAdapter emojiconPagerAdapter = (EmojiconPagerAdapter) pager.getAdapter();
        List<EmojiconGridView> emojiconGridViews = emojiconPagerAdapter.pages;
        RecentEmojiconGridView recentfragment = null;
        for (EmojiconGridView emojiconGridView : emojiconGridViews) {
            if (emojiconGridView instanceof RecentEmojiconGridView) {
                recentfragment = (RecentEmojiconGridView) emojiconGridView;
                break;
            }
        }

        EmojiconRecentsManager.getInstance(context).push(emojicon);
        ArrayAdapter recentsAdapter = recentfragment.recentsAdapter;
        if (recentsAdapter != null)
        {
            recentsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Shows exactly one of the emoji pager, the sticker grid and the GIF grid, and marks the
     * matching icon selected. The search icon is visible only in GIF mode. The sticker and GIF
     * icons follow the config flags in every mode. The controller's layoutType is updated before
     * the switch, whatever the case.
     */
    public void setLayoutType(EmoticonKeyboardLayout layout) {
        keyboardController.layoutType = layout;
        switch (layout) {
            case Emoticon:
                emojiTabIcon.setVisibility(VISIBLE);
                stickerTabIcon.setVisibility(AppConfig.stickersEnabled ? VISIBLE : GONE);
                gifTabIcon.setVisibility(AppConfig.gifsEnabled ? VISIBLE : GONE);

                emojiLayout.setVisibility(VISIBLE);
                stickersList.setVisibility(GONE);
                gifList.setVisibility(GONE);
                searchIcon.setVisibility(GONE);

                emojiTabIcon.setSelected(true);
                stickerTabIcon.setSelected(false);
                gifTabIcon.setSelected(false);
                break;

            case Sticker:
                emojiTabIcon.setVisibility(VISIBLE);
                stickerTabIcon.setVisibility(AppConfig.stickersEnabled ? VISIBLE : GONE);
                gifTabIcon.setVisibility(AppConfig.gifsEnabled ? VISIBLE : GONE);

                emojiLayout.setVisibility(GONE);
                stickersList.setVisibility(VISIBLE);
                gifList.setVisibility(GONE);
                searchIcon.setVisibility(GONE);

                emojiTabIcon.setSelected(false);
                stickerTabIcon.setSelected(true);
                gifTabIcon.setSelected(false);
                break;

            case Gif:
                emojiTabIcon.setVisibility(VISIBLE);
                stickerTabIcon.setVisibility(AppConfig.stickersEnabled ? VISIBLE : GONE);
                gifTabIcon.setVisibility(AppConfig.gifsEnabled ? VISIBLE : GONE);
                searchIcon.setVisibility(VISIBLE);

                emojiLayout.setVisibility(GONE);
                stickersList.setVisibility(GONE);
                gifList.setVisibility(VISIBLE);

                emojiTabIcon.setSelected(false);
                stickerTabIcon.setSelected(false);
                gifTabIcon.setSelected(true);
                break;
        }
    }

    /**
     * Saves recents, then resets the controller: the panel is hidden, the emoji button is
     * unselected, and its icon is set to the current mode (for example ic_sticker after closing in
     * sticker mode). The soft keyboard is then toggled with SHOW_FORCED and isKeyboardHidden is
     * set false.
     */
    public void onDismiss() {
        // save the recent emojis to the storage
        EmojiconRecentsManager.getInstance(context) .saveRecents();
        EmojiconPopupController controller = keyboardController;
        Log.d("demo.emoji.log", "on dismiss listener");
        // set panel status
        controller.isEmojiPanelShowing = false;
        controller.emojiPanel.setVisibility(GONE);
        controller.emojiButton.setSelected(false);
        switch (controller.layoutType) {
            case Emoticon:
                controller.emojiButton.setImageResource(DrawableIds.ic_emoji);
                break;
            case Sticker:
                controller.emojiButton.setImageResource(DrawableIds.ic_sticker);
                break;
            case Gif:
                controller.emojiButton.setImageResource(DrawableIds.ic_gif);
                break;
        }
        ((InputMethodManager) controller.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInputFromWindow(controller.rootView.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        controller.isKeyboardHidden = false;
    }

    /**
     * Serves the prebuilt grid views directly as pages. Each page's key object is its root view,
     * and isViewFromObject compares it by identity.
     */
    public static class EmojiconPagerAdapter extends PagerAdapter {
        public List<EmojiconGridView> pages;

        public EmojiconPagerAdapter(List<EmojiconGridView> pages) {
            super();
            this.pages = pages;
        }

        public EmojiconPagerAdapter() {
            super();
            this.pages = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is added each time a page is instantiated, so destroyItem
            // must remove it first. Otherwise addView would fail, because the view would still
            // have a parent.
            View view = pages.get(position).rootView;
            ViewPager pager = (ViewPager) container;

            pager.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            ((ViewPager) container).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Turns a press into one click at once, then repeats: first after initialDelay, then every
     * repeatInterval milliseconds until release or cancel.
     */
    public static class RepeatingTouchListener implements View.OnTouchListener
    {
        public final int repeatInterval;
        public final View.OnClickListener clickListener;

        /**
         * The no-argument Handler binds to the Looper of the thread that creates this listener, so
         * the listener must be built on a thread with a Looper, such as the UI thread.
         */
        public Handler handler = new Handler();

        public RepeatingTouchListener(int initialInterval,
                                      int normalInterval,
                                      View.OnClickListener clickListener)
        {
            // Zero is accepted and means repeat on the next handler turn; only negative values are
            // rejected.
            if (initialInterval < 0 || normalInterval < 0)
                throw new IllegalArgumentException("negative interval");

            this.initialDelay = initialInterval;
            this.repeatInterval = normalInterval;
            this.clickListener = clickListener;
        }

        public int initialDelay;

        /**
         * The view under the current press, or null when there is none. It also serves as the
         * token for posted callbacks, so they can be removed as a group.
         */
        public View touchedView;

        /**
         * Each run first drops the pending callbacks for this view, then re-posts itself, so at
         * most one repeat is queued per press. The null check stops a run that comes after
         * release.
         */
        public Runnable repeatRunnable = new Runnable()
        {
            public void run()
            {
                if (touchedView == null) return;

                handler.removeCallbacksAndMessages(touchedView);
                // schedule the next repeat
                handler.postAtTime(this, touchedView,
                        SystemClock.uptimeMillis() + repeatInterval);
                clickListener.onClick(touchedView);
            }
        };

        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
            switch(event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    touchedView = view;
                    // Clears any pending repeat from an earlier press, schedules the first delayed
                    // repeat, then fires a click at once. With 500 and 50, clicks happen at 0,
                    // 500, 550, 600 ms and so on.
                    handler.removeCallbacks(repeatRunnable);
                    handler.postAtTime(repeatRunnable, touchedView,
                            SystemClock.uptimeMillis() + initialDelay);
                    clickListener.onClick(touchedView);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Removing by token cancels the pending repeat. touchedView is cleared only
                    // after that, because the removal needs it as the token.
                    handler.removeCallbacksAndMessages(touchedView);
                    touchedView = null;
                    return true;
            }

            // Other actions, such as moves, return false and leave any scheduled repeat running.
            return false;
        }
    };

    public interface OnSoftKeyboardOpenCloseListener {
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
    }

    /**
     * The backspace listener reads this field on every click, so it may be set after construction.
     */
    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        backspaceListener = listener;
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickListener listener) {
        emojiconClickedListener = listener;
    }
}
