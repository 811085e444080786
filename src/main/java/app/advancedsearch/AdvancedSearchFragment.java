/*
 * Runs a drill-down contact search over a hierarchy of levels. levelPath holds the levels chosen
 * so far and is what the search API receives, while selectedLevels feeds the selected-levels list.
 * Tapping a row in the next-levels list appends its level to levelPath and asks the server to add
 * it. loadData requests data for the current path and hands the response to a
 * MultiCallbackHandler, with both lists disabled and a progress view shown meanwhile. Unless
 * opened for a designation update, a child contact list fragment is embedded under the tag
 * ContactPickerListFragment.
 */
package app.advancedsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybtel.app.R;
import com.google.android.material.snackbar.Snackbar;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.AdvanceSearchResult;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.AdvancedContactSearchApi;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.Level;

import java.util.ArrayList;

import app.databinding.ContactListBaseBinding;
import app.ui.handlers.MultiCallbackHandler;

public final class AdvancedSearchFragment extends Fragment {

    public static final int UNSET_VALUE = 0;
    public AdvancedSearchContactFragment contactPickerFragment;
    public LevelAdapter nextLevelAdapter;
    public LevelAdapter selectedLevelAdapter;
    public ContactListBaseBinding binding;
    /**
     * Set from the isForDesignationUpdate argument in onCreate, which runs before onCreateView. It
     * decides whether the contact list is embedded and is passed with every get request.
     */
    public boolean designationUpdate;

    public ArrayList<Level> levelPath = new ArrayList<>();
    /**
     * Reset to null whenever the view is rebuilt; updateLevelName then shows no level name.
     */
    public AdvanceSearchResult searchResult;
    public ArrayList<Level> selectedLevels = new ArrayList<>();

    public LevelSelectionListener nextLevelListener = (item) -> {

        addLevelToPath(item);
    };

    public final ContactListBaseBinding getBinding() {
         return binding;
    }

    public LevelSelectionListener selectedLevelListener = (item) -> {

        addSelectedLevel(item);

    };

    public final void addSelectedLevel(Level level)
    {
        selectedLevels.add(level);
        // The adapter is handed this same list object, so it keeps referring to selectedLevels,
        // and the swap mainly forces a full redraw.
        selectedLevelAdapter.swapData(selectedLevels);

    }

    public final void addLevelToPath(Level level)
    {
        levelPath.add(level);
        // Shows progress while addLevel runs. The whole path, including the new level, is sent
        // with a listener that holds this fragment and that level.
        getBinding().progress.setVisibility(View.VISIBLE);
        AdvancedContactSearchApi.getInstance().addLevel(levelPath, new AdvancedSearchResultListener(this, level));
    }

    /**
     * A level already on the path (the server knows it) is selected and its contacts loaded; a
     * new one is first created on the server through addLevelToPath.
     */
    public final void selectLevel(Level level)
    {
        if (levelPath.contains(level)) {
            addSelectedLevel(level);
            loadData();
        } else {
            addLevelToPath(level);
        }
    }

    public final void updateLevelName()
    {
        AdvanceSearchResult result = searchResult;
        String levelName = result == null ? null : result.getLevelName();
        // With no response the text is set to null.
        getBinding().tvNextAction.setText(levelName);
    }

    public final void showMessage(String message)
    {
        Snackbar.make(getBinding().getRoot(), message, Snackbar.LENGTH_SHORT)
            .show();
    }

    public final void showMessageWithAction(String message)
    {
        // LENGTH_INDEFINITE keeps the bar until OK is pressed, which pops the top entry off the
        // fragment manager's back stack.
        Snackbar msgBar = Snackbar.make(getBinding().getRoot(), message, Snackbar.LENGTH_INDEFINITE);
                msgBar.setAction(getString(R.string.ok), v -> {
                    this.getFragmentManager().popBackStack();
                });

        msgBar.show();
    }



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_advanced_search, container, false);
        // The cast only succeeds if the layout's generated binding is a ContactListBaseBinding;
        // otherwise a ClassCastException is thrown here.
        this.binding = (ContactListBaseBinding) inflated;
        // A fresh child is built on every view creation, but it is replaced below by one the child
        // manager already holds.
        contactPickerFragment = new AdvancedSearchContactFragment();

        //setup selected levelAdapter.
        selectedLevelAdapter = new LevelAdapter(R.layout.advanced_search_selected_level_single_item);
        selectedLevelAdapter.clickListener = selectedLevelListener;

        // rvSelectedLevels displays the selected levels, and rvNextLevels below displays the next levels.
        // Orientation 1 is LinearLayoutManager.VERTICAL and DividerItemDecoration.VERTICAL.
        getBinding().rvSelectedLevels.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        getBinding().rvSelectedLevels.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        getBinding().rvSelectedLevels.setNestedScrollingEnabled(false);
        getBinding().rvSelectedLevels.setAdapter(selectedLevelAdapter);

        //setup level adapter
        nextLevelAdapter = new LevelAdapter(R.layout.advanced_search_next_level_single_item);
        nextLevelAdapter.clickListener = nextLevelListener;
        getBinding().rvNextLevels.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        getBinding().rvNextLevels.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        getBinding().rvNextLevels.setNestedScrollingEnabled(false);
        getBinding().rvNextLevels.setAdapter(nextLevelAdapter);

        if (!(designationUpdate))
        {
            FragmentManager fm = getChildFragmentManager();
            if (fm != null)
            {
                // After recreation the child fragment manager may already hold the list fragment,
                // and reusing it avoids adding a second copy into contactHolder.
                Fragment existing = fm.findFragmentByTag("ContactPickerListFragment");
                if (existing instanceof AdvancedSearchContactFragment)
                {
                    contactPickerFragment = (AdvancedSearchContactFragment) existing;
                }
                else
                {
                FragmentTransaction ft = fm.beginTransaction();
                AdvancedSearchContactFragment contactListFragment = contactPickerFragment;
                ft.add(R.id.contactHolder, contactListFragment, "ContactPickerListFragment");
                ft.commit();
                }
            }
        }

    // The fragment object outlives its view, so state left from an earlier view is cleared here,
    // restarting the search at the root with nothing selected.
    levelPath.clear();
    searchResult = null;
    selectedLevels.clear();
    loadData();
        return getBinding().getRoot();
    }

    public final void loadData(){
        // The lists are disabled and progress is shown before the request. This method does not
        // re-enable them.
        getBinding().rvSelectedLevels.setEnabled(false);
        getBinding().rvNextLevels.setEnabled(false);
        getBinding().progress.setVisibility(View.VISIBLE);
        // The levelPath list itself is passed, along with designationUpdate, and the response goes
        // to a MultiCallbackHandler bound to this fragment.
        AdvancedContactSearchApi.getInstance().get(this.levelPath, designationUpdate, new MultiCallbackHandler(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // getBoolean yields false when the key is absent, so only an explicit true argument
            // turns on designation mode.
            designationUpdate = bundle.getBoolean("isForDesignationUpdate");
        }
    }

}
