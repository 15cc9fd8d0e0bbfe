/*
 * Shows a list of OtherAppsModel entries in a RecyclerView, one row inflated from
 * lsv_item_other_products per entry, with the entry's name and icon. The adapter keeps the
 * caller's list itself, so the row count and row contents follow that list. Each MyViewHolder
 * looks up the two row views once, and onBindViewHolder refills them for whichever position is
 * being shown.
 */
package com.valrador.vidyamantra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrador.vidyamantra.Model.OtherAppsModel;
import com.valrador.vidyamantra.R;

import java.util.List;

public class OtherProductRecyclerViewAdapter extends RecyclerView.Adapter<OtherProductRecyclerViewAdapter.MyViewHolder>{
    Activity context;

    List<OtherAppsModel> otherAppsModelList;

    public OtherProductRecyclerViewAdapter(Activity context, List<OtherAppsModel> otherAppsModelArrayList) {
        this.context = context;
        this.otherAppsModelList = otherAppsModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and false leaves attaching the
        // row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_other_products, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OtherAppsModel otherApps = otherAppsModelList.get(position);
        holder.txtName.setText(otherApps.getName());
        // getImage returns a drawable resource id, not a bitmap, so it goes through
        // setImageResource.
        holder.imgIcon.setImageResource(otherApps.getImage());
    }


    @Override
    public int getItemCount() {
        return otherAppsModelList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtName;
        public ImageView imgIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon) ;
            txtName = itemView.findViewById(R.id.txtName) ;

        }

    }
}
