/*
 * Shows a grid of channel buttons built from a JSON array. Each row's logo drawable is kept in a
 * list, while its other fields are read back from the array on each click or focus change. The
 * constructor starts one DownloadImageTask per array entry, passing that entry's index, and
 * updateImages inserts a drawable at a given position. The row count is the number of drawables
 * added so far. Click and focus handlers cast the context to JWPlayerViewExample, so the adapter
 * must be built with that activity as its context.
 */
package com.calvator.klowdtvbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter to pass data to the grid elements.
 */
public class GridElementAdapter extends RecyclerView.Adapter<GridElementAdapter.SimpleViewHolder> {

    private Context context;
    /**
     * Logo drawables by row; its size is the item count, so a row shows only once its drawable has
     * been added.
     */
    private List<Drawable> elements;
    private JSONArray dataArray;
    /**
     * Scratch object shared by the constructor and all listeners; each reads its entry into it
     * again before use, so it holds whichever entry was read last.
     */
    private JSONObject jobject;
    private static final String TAG= "LoginActivity";
    private int index;
    /**
     * Constructor. Prepares the array to hold images.
     * @param context this adapter's context
     * @param dataArray array with all the channel's logo and its data
     */
    public GridElementAdapter(Context context, JSONArray dataArray) {

        this.context = context;
        this.elements = new ArrayList<Drawable>();
        this.dataArray=dataArray;

        ImageView  buttonImage = new ImageView(context);
        // One download is started per entry, in array order; an empty array starts none and leaves
        // the grid empty.
        for(int i=0;i<dataArray.length(); i++) {
            index=i;
            Log.e(TAG, "Channel Index::: " + index);
            String imageURL=" ";

            try {
                jobject = dataArray.getJSONObject(index);

                Log.e(TAG, "Channel Index Inner::: " + index);
                buttonImage = new ImageView(context);
                Log.e(TAG, "Channel Logo URL::: " + jobject.optString("imageURL"));

                // optString yields an empty string when the key is missing, so a missing logo key
                // passes "" rather than null to the task.
                imageURL=jobject.optString("imageURL").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An entry that is not an object keeps the blank URL and gets no logo, so later logos
            // keep their positions.
            new DownloadImageTask(this, null,index).execute(imageURL);
        }
    }

    /**
     * Leaves every field null, so only the JSONArray constructor gives an adapter the other
     * methods can use.
     */
    public GridElementAdapter(Context context, Object o) {
    }

    public void updateImages( Bitmap image, int position) {
        // Wrapping the bitmap with the context's resources sets the drawable's density from the
        // screen.
        Drawable dm= new BitmapDrawable(context.getResources(),image);
        // add at an index inserts and shifts later drawables up by one, so position must be
        // between 0 and the current list size.
        elements.add(position,dm);
    }
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = layoutInflater.inflate(R.layout.channel_grid, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {

        Bitmap arrowImage = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.caret_icon);
        Drawable caretImage= new BitmapDrawable(context.getResources(),arrowImage);

        // The logo goes in the top slot, above the button's text; position must be below the
        // number of drawables added so far.
        holder.button.setCompoundDrawablesWithIntrinsicBounds(null, elements.get(position), null, null);

        holder.button.setSingleLine(true);
        holder.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rows 0 and 1 are controls rather than channels: row 0 returns to full screen and
                // row 1 logs out, so only rows from 2 on start a stream.
                if(position!=0 && position!=1) {

                    try {
                        jobject = dataArray.getJSONObject(position);
                        String imageURL = " ";
                        String streamURL = " ";
                        String pathName = " ";
                        String stationId = " ";
                        String appName = " ";
                        String bundleId = " ";
                        String params = " ";

                        Log.e(TAG, "Channel Logo URL::: " + jobject.optString("imageURL"));

                        imageURL = jobject.optString("imageURL").toString();
                        streamURL = jobject.optString("streamURL").toString();
                        pathName = jobject.optString("pathName").toString();
                        stationId= jobject.optString("stationId").toString();
                        appName= jobject.optString("appName").toString();
                        // The bundle key is read as "bundleID", with a capital ID, unlike the
                        // other keys.
                        bundleId= jobject.optString("bundleID").toString();
                        params= jobject.optString("params").toString();

                        AdParams adParams= new AdParams(context,stationId, appName, bundleId, params);
                        SaveSession session= new SaveSession(context);
                        // The saved session string is joined straight onto the stream URL, only
                        // when the ad parameters report ads enabled, e.g. stream "S?a=1" and saved
                        // "&b=2" give "S?a=1&b=2".
                        String urlParams=session.getParams();
                        if(adParams.getAdsEnabled())
                        {
                                    streamURL=streamURL + urlParams;
                        }

                        ((JWPlayerViewExample) context).inJumpBack = false;
                        ((JWPlayerViewExample) context).playStream(streamURL, imageURL, pathName);
                        ((JWPlayerViewExample) context).switchFullScreen();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(position==0)
                {
                    ((JWPlayerViewExample) context).switchFullScreen();
                }

                if(position==1)
                {
                    ((JWPlayerViewExample)context).logout();
                }


            }
        });
        // Only gaining focus does anything: the row's stationId is saved with the activity and the
        // row's name goes into the label.
        holder.button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus) {
                    try {
                        jobject = dataArray.getJSONObject(position);

                        Log.e(TAG, "Station ID::: " + jobject.optString("stationId"));
                        String stationid = jobject.optString("stationId").toString();
                        String name = jobject.optString("name").toString();
                        Log.e(TAG, "Channel Position::: " + stationid);
                        ((JWPlayerViewExample) context).saveFocusChannel(stationid);
                        // Rows named "Close Menu" or "Logout" show their name alone; every other
                        // row adds the hint for the down key and OK.
                        if(name.equals("Close Menu") || name.equals("Logout"))
                        {
                            ((JWPlayerViewExample) context).updateDateLabel(name);

                        }
                        else
                            ((JWPlayerViewExample) context).updateDateLabel(name+" - Down Key \u2193 for Jump Back, Press (OK) for Live");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts drawables rather than array entries, so until every logo has been added the grid
        // can be shorter than dataArray.
        return elements.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes if rows are inserted before it.
        return position;
    }
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final Button button;

        public SimpleViewHolder(final View itemView) {
            super(itemView);
            // Looks up the row's button by R.id.button in the inflated channel_grid layout.
            button = itemView.findViewById(R.id.button);
        }
    }

    public void setSelectedButton(int position) {
    }
}
