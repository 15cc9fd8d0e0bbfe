/*
 * Lists the publisher's other apps and opens a tapped app's store details page. onCreateView
 * builds one OtherAppsModel for each index across three parallel arrays, giving ten rows, and
 * hands them to OtherProductRecyclerViewAdapter in a vertical list. A touch listener maps a tapped
 * position back to the same list to pick the package id for an ACTION_VIEW intent.
 */
package com.valrador.vidyamantra.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.valrador.vidyamantra.Model.OtherAppsModel;
import com.valrador.vidyamantra.R;
import com.valrador.vidyamantra.adapter.OtherProductRecyclerViewAdapter;
import com.valrador.vidyamantra.adapter.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class OtherAppsFragment extends Fragment {

    /**
     * Index i of name, links and icon together describe one app, so the three arrays must stay in
     * the same order. The loop runs to name.length, so a shorter links or icon array would throw
     * an ArrayIndexOutOfBoundsException.
     */
    String[] name = {"Aaditya Mantra", "Chamunda Mantra",
            "Datta Mantra", "Guru Mantra", "Medicine Buddah Mantra",
            "Navanath Mantra", "Raghavendra Mantra", "Saraswati Bija Mantra", "Saraswati Vandana Mantra",
            "Sudarshana Gayatri Mantra"};
    /**
     * These are package ids, which are appended to the store details URL as its id parameter.
     */
    String[] links = {"com.valrador.aadityagayatrimantra",
            "com.valrador.chamundamatamantra", "com.valrador.dattamantra",
            "com.valrador.guru", "com.valrador.buddhamedicinemantra", "com.valrador.navnath",
            "com.valrador.raghuvendra", "com.valrador.saraswatibijamantra",
            "com.valrador.saraswativandana",
            "com.valrador.sudarshanamantra"
    };
    int[] icon = {R.drawable.aaditya_icon, R.drawable.chamunda_icon,
            R.drawable.datta_icon, R.drawable.guru_icon,
            R.drawable.buddah_icon,
            R.drawable.navanath_icon, R.drawable.raghuvendra_icon, R.drawable.bija_icon, R.drawable.vandana_icon,
            R.drawable.sudarshana_icon};
    /**
     * A field, not a local, so it lives as long as the fragment; onCreateView clears it before
     * adding the ten rows, so a re-created view lists each app once.
     */
    List<OtherAppsModel> otherAppsModelData = new ArrayList<>();
    RecyclerView otherProductsRecyclerView;
    OtherProductRecyclerViewAdapter oAdapter;
    /**
     * Used only as the loop's temporary; each pass assigns a new instance, so the rows in the list
     * are distinct objects.
     */
    OtherAppsModel otherAppsModel;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_other_apps, null);

        otherProductsRecyclerView = rootView
                .findViewById(R.id.otherProductsRecyclerView);

        otherAppsModelData.clear();
        for (int i = 0; i < name.length; i++) {
            otherAppsModel = new OtherAppsModel();
            otherAppsModel.setName(name[i]);
            otherAppsModel.setLink(links[i]);
            otherAppsModel.setImage(icon[i]);
            otherAppsModelData.add(otherAppsModel);
        }

        oAdapter = new OtherProductRecyclerViewAdapter(getActivity(), otherAppsModelData);
        // LinearLayoutManager defaults to a vertical list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        otherProductsRecyclerView.setLayoutManager(mLayoutManager);
        otherProductsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        otherProductsRecyclerView.setAdapter(oAdapter);
        // The position from the touch listener indexes otherAppsModelData, the same list the
        // adapter shows, so the opened page matches the tapped row.
        otherProductsRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), otherProductsRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // For example, tapping row 0 opens the store URL for the first package id in
                // links. If no installed app handles the intent, startActivity throws.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + otherAppsModelData.get(position).getLink())));

            }

            // Long presses are ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return rootView;
    }
}
