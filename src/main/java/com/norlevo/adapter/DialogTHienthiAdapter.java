/*
 * Lists THienthiObject entries by their Description text for a dialog, and marks the row at
 * indexCurrent as selected. Rows are recycled through a holder kept in each view's tag.
 */
package com.norlevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norlevo.model.THienthiObject;
import com.norlevo.tin18.R;

import java.util.ArrayList;

public class DialogTHienthiAdapter extends BaseAdapter implements ListAdapter {

    private LayoutInflater mInflater;
    private ArrayList<THienthiObject> listObject;
    /**
     * Starts at 0, so the first row shows as selected until setIndexCurrent is called.
     */
    private int indexCurrent = 0;

    /**
     * Instantiates a new display-mode dialog adapter.
     *
     * @param context the context
     * @param list the list
     */
    public DialogTHienthiAdapter(Context context,
            ArrayList<THienthiObject> list) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(context);
        }
        this.listObject = list;
    }
    
    public void setIndexCurrent(int index){
        indexCurrent = index;
        // Without this, the rows already on screen would keep their old selected state.
        this.notifyDataSetChanged();
    }

    public void setList(ArrayList<THienthiObject> list) {
        // Does not notify, so the caller must call notifyDataSetChanged before the new rows show.
        this.listObject = list;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.dialog_tmenu_adapter_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView
                    .findViewById(R.id.dialog_filter_genre_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        THienthiObject object = listObject.get(position);
        holder.title.setText(object.Description); 
        // Both branches are needed because a recycled view still carries the selected state of the
        // row it last showed.
        if(indexCurrent == position){
            holder.title.setSelected(true);
        }else{
            holder.title.setSelected(false);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows, so getView is never asked for one.
        return (listObject != null)? listObject.size() : 0;
    }

    @Override
    public THienthiObject getItem(int position) {
        return listObject.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    private class ViewHolder {
        public TextView title;
    }
}
