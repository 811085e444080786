package com.elvalio.itelmobiledialer.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists CountryData's countries as "Name (+code)" with a search field over name, ISO code and
 * calling code. A tap returns RESULT_OK with the Country under Country.EXTRA_KEY ("KEY_COUNTRY");
 * back returns RESULT_CANCELED.
 */
public class CountrySelectionActivity extends AppCompatActivity {
    public final ArrayList<Country> shown = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public EditText searchField;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchField = new EditText(this);
        searchField.setSingleLine(true);
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        searchField.setHint(android.R.string.search_go);
        listView = new ListView(this);
        root.addView(searchField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> select(shown.get(position)));
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        filter("");
    }

    /** Keeps the countries whose name, ISO code or calling code contains the query. */
    public void filter(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        if (q.startsWith("+")) {
            q = q.substring(1);
        }
        shown.clear();
        ArrayList<String> labels = new ArrayList<>();
        for (Country country : CountryData.countries) {
            if (q.isEmpty()
                    || country.name.toLowerCase(Locale.ROOT).contains(q)
                    || country.isoCode.toLowerCase(Locale.ROOT).equals(q)
                    || country.code.startsWith(q)) {
                shown.add(country);
                labels.add(country.name + " (+" + country.code + ")");
            }
        }
        adapter.clear();
        adapter.addAll(labels);
        adapter.notifyDataSetChanged();
    }

    public void select(Country country) {
        KeyboardUtil.hideKeyBoard(searchField);
        Intent result = new Intent();
        result.putExtra(Country.EXTRA_KEY, country);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
