/*
 * Inflates the fragment_setting layout and returns it with no data or listeners attached.
 */
package com.valrador.vidyamantra.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrador.vidyamantra.R;

public class Fragment_Setting extends Fragment {

    TextView txtNotification,txtShare,txtAboutUs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null root, so the container supplies its layout params
        // when the fragment is attached.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_setting, null);

        LinearLayout readLinear = rootView.findViewById(R.id.readLinear);

        return rootView;
    }
}
