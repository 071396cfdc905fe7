/*
 * Shows TBaoObject rows with title, the View field, short description and a thumbnail loaded
 * through the application's shared Universal Image Loader. Each row's click handler checks the
 * network first. Unless Constants.VERSION_GOOGLE is true, it then runs a check on GlobalSingleton.
 * When the checks pass, it stores the item in GlobalSingleton.baoObject and starts the detail
 * screen through Utils; otherwise it shows a toast with a string resource. Only addListItem
 * refreshes the list itself, while clearAll, setListData and addItem leave that to the caller.
 */
package com.norlevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlevo.bn.BnApplication;
import com.norlevo.constant.Constants;
import com.norlevo.constant.GlobalSingleton;
import com.norlevo.model.TBaoObject;
import com.norlevo.tin18.R;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Utils;

import java.util.ArrayList;

public class TBaoFragmentAdapter extends BaseAdapter implements
        ListAdapter {

    private ImageLoader mImageLoader;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty, not null, so getCount works before any data arrives; setListData must not be
     * given null, since getCount reads its size directly.
     */
    private ArrayList<TBaoObject> listObject = new ArrayList<TBaoObject>();
    private DisplayImageOptions options;

    public TBaoFragmentAdapter(Context context) {
        this.mContext = context;
        if (mInflater == null) {
            mInflater = LayoutInflater.from(context);
        }
        mImageLoader = BnApplication.getInstance().getImageLoader();
        // Built once and reused for every thumbnail, including those loaded through
        // displayImageToView.
        options = Utils.getDefaultOptionImage(R.drawable.bg_mv_default);
    }
    
    /**
     * No refresh happens here or in setListData and addItem, so the caller must notify.
     */
    public void clearAll(){
        listObject.clear();
    }
    
    public void setListData(ArrayList<TBaoObject> object){
        listObject = object;
    }
    
    public void addItem(TBaoObject object) {
        listObject.add(object);
    }
    
    public void addListItem(ArrayList<TBaoObject> mlabelObject){
        // Skipped, refresh included, when setListData has left the list null.
        if(listObject != null){
            listObject.addAll(mlabelObject);
            this.notifyDataSetChanged();
        }
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.tbao_fragment_adapter_item, null);
            holder = new ViewHolder();
            holder.linear = (LinearLayout) convertView.findViewById(R.id.hmovies_main_fragment_item_linear);
            holder.tv1 = (TextView) convertView
                    .findViewById(R.id.hmovies_main_fragment_item_tv1);
            holder.tv2 = (TextView) convertView
                    .findViewById(R.id.hmovies_main_fragment_item_tv2);
            holder.tv3 = (TextView) convertView
                    .findViewById(R.id.hmovies_main_fragment_item_tv3);
            holder.img = (ImageView) convertView
                    .findViewById(R.id.hmovies_main_fragment_item_img_bg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TBaoObject object = listObject.get(position);
        // A null element leaves the row's texts and image as the recycled view last showed them,
        // but the click handler is still set below.
        if (object != null) {
            holder.tv1.setText(object.Title);
            holder.tv2.setText(object.View);
            holder.tv3.setText(object.ShortDescription);
            mImageLoader.displayImage(object.Thumbnail, holder.img, options);
        }
        
        // Set on every bind, replacing the listener a recycled view carried, so a click uses this
        // row's position.
        holder.linear.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // With no network the toast is shown whatever VERSION_GOOGLE holds; with network
                // and VERSION_GOOGLE true, the detail screen opens without the singleton check.
                if (Utils.isNetworkAvailable(mContext)) {
                    if(!Constants.VERSION_GOOGLE){
                        if (GlobalSingleton.getSingleton().checkUserView()) {
                            openDetailBao(position);
                        } else {
                            Debug.toast(
                                    mContext,
                                    mContext.getResources().getString(
                                            R.string.bandahetluogxem));
                        }
                    } else {
                        openDetailBao(position);
                    }
                } else {
                    Debug.toast(
                            mContext,
                            mContext.getResources().getString(
                                    R.string.matketnoimang));
                }
            }
        });

        return convertView;
    }
    
    private void openDetailBao(int position){
        // Reads the list at click time using the position captured at bind time, then starts the
        // detail screen.
        GlobalSingleton.getSingleton().baoObject = listObject.get(position);
        Utils.gotoHmoviesDetailActivity(mContext);
    }

    @Override
    public int getCount() {
        return listObject.size();
    }

    @Override
    public Object getItem(int position) {
        return listObject.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    private class ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public ImageView img;
        public LinearLayout linear;
    }
    
    public void displayImageToView(String url, ImageView img){
        // Lets other code load an image with the same loader and options as the rows.
        mImageLoader.displayImage(url, img, options);
    }
}
