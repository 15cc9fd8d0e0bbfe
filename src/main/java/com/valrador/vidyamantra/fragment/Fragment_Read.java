/*
 * Shows a mantra as two lines of text, one in Devanagari script and one as its Latin-script
 * transliteration, both set in the gothic font loaded from the app's assets.
 */
package com.valrador.vidyamantra.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrador.vidyamantra.R;

public class Fragment_Read extends Fragment {

    /**
     * These two strings are the whole text of the read screen; the layout does not supply them.
     */
    String marathi = "सरस्वति नमस्तुभ्यं वरदे कामरूपिणि । " +
                "विद्यारम्भं करिष्यामि सिद्धिर्भवतु मे सदा ॥";
    String english = "Saraswati Namasthubhyam Varade Kamarupini " +
                "Vidhyarambam Karishyami Siddhir Bavathume Sadha";
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The layout is inflated with a null root, which the SuppressLint annotation allows, so
        // the root's layout params are left for the container to supply when the fragment is
        // attached.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_read, null);


        LinearLayout readLinear = rootView.findViewById(R.id.readLinear);

        TextView txtMarathi = rootView.findViewById(R.id.TV1);
        TextView txtEnglish = rootView.findViewById(R.id.TV2);

        txtMarathi.setText(marathi);
        txtEnglish.setText(english);

        // The font is loaded from assets again every time the view is created; getActivity must
        // not be null here, which holds during onCreateView.
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "font/gothic.ttf");

        txtMarathi.setTypeface(myFont);
        txtEnglish.setTypeface(myFont);
        return rootView;
    }


}
