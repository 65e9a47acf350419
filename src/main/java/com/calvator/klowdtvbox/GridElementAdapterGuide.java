/*
 * Lists guide entries from a JSON array: each row's button shows the entry's title, and its label
 * shows the entry's datetime. Clicking a row rebuilds its stream URL with the entry's jumpBack
 * value, marks the activity as in jump-back mode, plays the stream, hides the guide and goes full
 * screen. Focusing a row sends its title, datetime and description to the activity's show labels.
 * All of this goes through a JWPlayerViewExample cast of the context.
 */
package com.calvator.klowdtvbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter to pass data to the grid elements.
 */
public class GridElementAdapterGuide extends RecyclerView.Adapter<GridElementAdapterGuide.SimpleViewHolder> {

    private Context context;
    /**
     * Datetime labels by row; titles are not stored and are read from dataArray at bind time.
     */
    private List<String> elements;
    private JSONArray dataArray;
    /**
     * Shared scratch object, read again from dataArray by each method before use.
     */
    private JSONObject jobject;
    private static final String TAG= "LoginActivity";
    private int index;
    private TextView showdesc_label;
    /**
     * Constructor. Prepares the list of guide time labels.
     * @param context this adapter's context
     * @param dataArray array with all the guide entries and their data
     */
    public GridElementAdapterGuide(Context context, JSONArray dataArray) {

        this.context = context;
        this.elements = new ArrayList<String>();
        this.dataArray=dataArray;

        ImageView  buttonImage = new ImageView(context);
        for(int i=0;i<dataArray.length(); i++) {
            index=i;
            Log.e(TAG, "Channel Index::: " + index);

            try {
                jobject = dataArray.getJSONObject(index);

                Log.e(TAG, "Guide Index Inner::: " + index);
                // A missing datetime key gives an empty label rather than null.
                String guideLabel=jobject.optString("datetime");

                Log.e(TAG, "Guide Display::: " + guideLabel);

                elements.add(index, guideLabel);

            } catch (JSONException e) {
                e.printStackTrace();
                // An entry that is not an object keeps its row, so later rows keep their positions.
                elements.add(index, "");
            }
        }
    }

    /**
     * Leaves all fields null; only the JSONArray constructor yields a usable adapter.
     */
    public GridElementAdapterGuide(Context context, Object o) {
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.channel_grid_guide, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        // "N/A" remains only if the entry is not a JSON object; a missing title key yields an
        // empty string instead.
        String title="N/A";
        try {
            jobject = dataArray.getJSONObject(position);

            title= jobject.optString("title").toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.desclabel.setText(elements.get(position));
        // The title is wrapped in bold HTML between line breaks, and fromHtml renders the tags.
        holder.button.setText(Html.fromHtml("<br/><b><label style='font-size:100px;'>"+title+"</label></b><br />"));
        holder.button.setBackground(context.getResources().getDrawable(R.drawable.channel_select_blue));
        holder.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                try {
                    jobject = dataArray.getJSONObject(position);

                    String stream_url= jobject.optString("streamURL").toString();
                    String jumpback=jobject.optString("jumpBack").toString();



                    // split keeps whatever comes before the first "&playtime=cool", e.g.
                    // "A&playtime=cool&x=1" with jumpBack "30" becomes "A&loopBack=30"; a URL
                    // without that text is kept whole.
                    String[] splitStr = stream_url.split("&playtime=cool");
                     String streamURL= splitStr[0];
                    streamURL=streamURL+"&loopBack="+jumpback;
                    // Next, inJumpBack is set before playStream is called with a blank image and
                    // path, and only then is the guide hidden and the player switched to full
                    // screen.
                    Log.e(TAG, "LoopBack URL::: "+streamURL);

                    ((JWPlayerViewExample) context).inJumpBack = true;
                    ((JWPlayerViewExample) context).playStream(streamURL, "", "");
                    ((JWPlayerViewExample) context).hideGuide();
                    ((JWPlayerViewExample) context).switchFullScreen();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        holder.button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus) {

                    try {
                        jobject = dataArray.getJSONObject(position);

                        // Title and datetime are joined with one space, e.g. "News" and "8:00"
                        // give "News 8:00".
                        String title = jobject.optString("title").toString()+" "+jobject.optString("datetime").toString();
                        String description = jobject.optString("description").toString();
                        ((JWPlayerViewExample) context).updateShowLabels(title, description);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The constructor gives every dataArray entry a row, so this is the length of dataArray.
        return elements.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final Button button;
        public final TextView desclabel;

        public SimpleViewHolder(final View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
            // Both R.id.button and R.id.desclabel are looked up in the inflated channel_grid_guide
            // layout.
            desclabel = itemView.findViewById(R.id.desclabel);
        }
    }

}
