/*
 * Turns a JSON array of days into a column of date buttons, building one HTML label per entry in
 * the constructor. On click, the row's daysBehind value and a flag marking row 0 are joined and
 * sent with the label to JWPlayerViewExample.getJumpData. The context must therefore be that
 * activity.
 */
package com.calvator.klowdtvbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
public class GridElementAdapterDate extends RecyclerView.Adapter<GridElementAdapterDate.SimpleViewHolder> {

    private Context context;
    /**
     * HTML labels by row, one for each dataArray entry, so rows line up with array positions.
     */
    private List<String> elements;
    private JSONArray dataArray;
    private JSONObject jobject;
    private static final String TAG= "LoginActivity";
    private int index;
    /**
     * Constructor. Prepares the list of date labels.
     * @param context this adapter's context
     * @param dataArray array with all the dates and their data
     */
    public GridElementAdapterDate(Context context, JSONArray dataArray) {

        this.context = context;
        this.elements = new ArrayList<String>();
        this.dataArray=dataArray;

        ImageView  buttonImage = new ImageView(context);
        for(int i=0;i<dataArray.length(); i++) {
            index=i;
            Log.e(TAG, "Channel Index::: " + index);

            try {
                jobject = dataArray.getJSONObject(index);

                Log.e(TAG, "Date Index Inner::: " + index);
                String dateLabel=jobject.optString("day");
                String dateValue=jobject.optString("display");
                Log.e(TAG, "Date Display::: " + dateValue);

                // index equals the list's size here, so this appends; e.g. day "D" and display "X"
                // give "<b><big>D</big></b><br/>X".
                elements.add(index, "<b><big>"+dateLabel+"</big></b>"+"<br/>"+dateValue);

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
    public GridElementAdapterDate(Context context, Object o) {
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false, leaving attachment of the channel_grid_date row to the
        // RecyclerView.
        View view = layoutInflater.inflate(R.layout.channel_grid_date, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {

        // Html.fromHtml turns the stored tags into bold, larger and line-broken text.
        holder.button.setText(Html.fromHtml(elements.get(position)));

        holder.button.setBackground(context.getResources().getDrawable(R.drawable.channel_select_blue));

        holder.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                try {
                    jobject = dataArray.getJSONObject(position);
                    String result_type="false";
                    // Only the first row is flagged "true"; every other row sends "false".
                    if(position==0)
                        result_type="true";

                    Log.e(TAG, "Date Days Behinde::: " + jobject.optString("daysBehind"));
                    String daysbehind= jobject.optString("daysBehind").toString();
                    // e.g. daysBehind "2" on row 3 gives "2:false" and "0" on row 0 gives
                    // "0:true"; a missing key gives ":false" or ":true".
                    String jumpback=daysbehind+":"+result_type;
                    ((JWPlayerViewExample) context).getJumpData(jumpback,elements.get(position));


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // Focus changes do nothing for date rows.
        holder.button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final Button button;

        public SimpleViewHolder(final View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
        }
    }

    /**
     * Has no body, so images passed here are dropped.
     */
    public void updateImages(Bitmap image, int position) {

    }
}
