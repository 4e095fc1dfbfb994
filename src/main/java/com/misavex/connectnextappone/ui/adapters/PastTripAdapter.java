/*
 * Shows a list of past trips in a RecyclerView, each row with a date, a time, a distance, an
 * average fuel figure and an overall rating view. The constructor keeps the context and the list.
 * Each holder is styled once, when it is built, with colors and fonts from that context, and
 * onBindViewHolder only fills in the values for one trip. Tapping a row turns the trip's name into
 * a TripId and, when one results, asks the shared NavigationController to open the drive details
 * screen. updateList swaps the backing list and redraws every row.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.PastTripModel;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.customviews.CircleProgressBar;
import com.misavex.connectnextappone.customviews.OverallRatingView;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.utils.ColorUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;

import java.util.ArrayList;

public class PastTripAdapter extends RecyclerView.Adapter<PastTripAdapter.PastTripViewHolder>
{
    /**
     * Every view holder's constructor uses this context to resolve colors and fonts, so it must be
     * set before any row is created.
     */
    private Context mContext;
    /**
     * Backing list read by getItemCount, onBindViewHolder and the click handler, whose adapter
     * positions index straight into it.
     */
    private ArrayList<PastTripModel> mList;
    /**
     * Created lazily from the first parent's context in onCreateViewHolder and reused for every
     * later row.
     */
    private LayoutInflater layoutInflater;
    
    public PastTripAdapter(Context context, ArrayList<PastTripModel> list)
    {
        this.mContext = context;
        this.mList = list;
    }
    
    /**
     * Gives the driving bar the launch color and the safety and efficiency bars transparent shades
     * 60 and 40, which swaps the driving and efficiency fills compared with what the holder
     * constructor sets.
     */
    private void setTheme(PastTripViewHolder viewHolder)
    {
        viewHolder.barDriving.setColor(ColorUtils.getLaunchColor());
        viewHolder.barSafety.setColor(ColorUtils.getTransparentColor(60));
        viewHolder.barEfficiency.setColor(ColorUtils.getTransparentColor(40));
    }
    
    @Override
    public int getItemCount()
    {
        return mList.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull PastTripViewHolder holder, int position)
    {
        PastTripModel item = mList.get(position);
        holder.txtTripDate.setText(item.getTripDate());
        // getTripTime must not return null here, since the value is lower-cased before display.
        holder.txtTripTime.setText(item.getTripTime().toLowerCase());
        // The unit is chosen on every bind because holders are recycled: a value
        // DriveNextUtils.isDigit accepts gets "km", and anything else gets an empty unit so the
        // unit from an earlier row does not linger.
        if(DriveNextUtils.isDigit(item.getTripDistance()))
        {
            holder.txtTripDistance.setUnit("km");
        } else
        {
            holder.txtTripDistance.setUnit("");
        }
        holder.txtTripDistance.setValue(item.getTripDistance());
        
        // Same per-bind unit choice for the fuel figure, using "kmpl" for values that isDigit
        // accepts.
        if(DriveNextUtils.isDigit(item.getAvgFuel()))
        {
            holder.txtAvgFuel.setUnit("kmpl");
        } else
        {
            holder.txtAvgFuel.setUnit("");
        }
        holder.txtAvgFuel.setValue(item.getAvgFuel());
        // Only a positive rating fills the view to its maximum and takes a color from
        // Utils.getRatingColor; a rating of zero or less sets just the efficiency value.
        if (item.getOverallRating() > 0)
        {
            holder.ratingView.setMaxProgress();
            holder.ratingView.setEfficiencyColor(Utils.getRatingColor(item.getOverallRating()));
            holder.ratingView.setEfficiencyRating(item.getOverallRating());
        } else
        {
            holder.ratingView.setEfficiencyRating(item.getOverallRating());
        }
        holder.ratingView.setOverallRating(item.getOverallRating());
    }
    
    @NonNull
    @Override
    public PastTripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (layoutInflater == null)
        {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.adapter_past_trips, parent, false);
        return new PastTripViewHolder(view);
        
    }
    
    /**
     * Looks up and styles every child view once at creation, so binding only changes texts, units
     * and ratings; it reads the outer adapter's mContext and mList.
     */
    class PastTripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private UnitWidget txtTripDistance, txtAvgFuel;
        private TextView txtTripTime, txtTripDate;
        private OverallRatingView ratingView;
        private RelativeLayout layout;
        private CircleProgressBar barDriving, barSafety, barEfficiency;
        
        PastTripViewHolder(View view)
        {
            super(view);
            txtAvgFuel = view.findViewById(R.id.txtAvgFuel);
            txtAvgFuel.setValueTextColor(ContextCompat.getColor(mContext, R.color.colorTaupe));
            txtAvgFuel.setValueTextSize(20);
            txtAvgFuel.setValueTextFont(FontFace.getFontFace(mContext).getFontMedium());
            txtAvgFuel.setUnitTextColor(ContextCompat.getColor(mContext, R.color.colorManatee));
            txtAvgFuel.setUnitTextSize(14);
            txtAvgFuel.setUnit("kmpl");
            txtAvgFuel.setValueTextFont(FontFace.getFontFace(mContext).getFontMedium());
            txtAvgFuel.setValueMaxLength(4);
            txtAvgFuel.setUnitTextFont(FontFace.getFontFace(mContext).getFontMedium());
            
            txtTripDistance = view.findViewById(R.id.txtTripDistance);
            txtTripDistance.setValueTextColor(ContextCompat.getColor(mContext, R.color.colorTaupe));
            txtTripDistance.setValueTextSize(20);
            txtTripDistance.setValueTextFont(FontFace.getFontFace(mContext).getFontMedium());
            txtTripDistance.setUnitTextFont(FontFace.getFontFace(mContext).getFontMedium());
            txtTripDistance.setUnitTextColor(ContextCompat.getColor(mContext, R.color.colorManatee));
            txtTripDistance.setUnitTextSize(14);
            txtTripDistance.setUnit("km");
            txtTripDistance.setValueTextFont(FontFace.getFontFace(mContext).getFontMedium());
            txtTripDistance.setValueMaxLength(6);
            txtTripDistance.setUnitTextFont(FontFace.getFontFace(mContext).getFontMedium());
            
            txtTripTime = view.findViewById(R.id.txtTripTime);
            txtTripDate = view.findViewById(R.id.txtTripDate);
            layout = view.findViewById(R.id.pastTripLayout);
            ratingView = view.findViewById(R.id.overallRatingView);
            // The driving and safety parts of the rating view are hidden, so these rows show
            // neither.
            ratingView.setDrivingVisibility(View.GONE);
            ratingView.setSafetyVisibility(View.GONE);
            barDriving = view.findViewById(R.id.pDrivingRating);
            barSafety = view.findViewById(R.id.pSafetyRating);
            barEfficiency = view.findViewById(R.id.pEfficiencyRating);
            // All three bars share the same track color and differ only in their fill colors.
            barDriving.setBackGroundColor(ContextCompat.getColor(mContext, R.color.colorCircularProgressBack));
            barSafety.setBackGroundColor(ContextCompat.getColor(mContext, R.color.colorCircularProgressBack));
            barEfficiency.setBackGroundColor(ContextCompat.getColor(mContext, R.color.colorCircularProgressBack));
            barDriving.setColor(ColorUtils.getTransparentColor(60));
            barSafety.setColor(ColorUtils.getTransparentColor(40));
            barEfficiency.setColor(ColorUtils.getLaunchColor());
            
            // Taps are taken on the pastTripLayout child rather than on itemView.
            layout.setOnClickListener(this);
        }
        
        @Override
        public void onClick(View v)
        {
            // The adapter position is NO_POSITION while the row is being removed or the list is
            // being updated, and indexing mList with it would fail, so the tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
            {
                return;
            }
            String tripName = mList.get(position).getTripName();
            LogUtil.d("TripName", "" + tripName);
            // A trip name that DriveNextUtils cannot turn into a TripId gives null, and the tap
            // then does nothing beyond logging.
            TripId tripId = DriveNextUtils.getTripId(tripName);
            LogUtil.d("TripName1", "" + tripId);
            if (tripId != null)
            {
                Bundle bundle = new Bundle();
                // The details screen receives the TripId under "Trip" and false under "Pager".
                bundle.putSerializable("Trip", tripId);
                bundle.putSerializable("Pager", false);
                NavigationController.getInstance().onItemSelect(new NavigationModel("DRIVE_DETAILS_FROM_TRIPS_FRAGMENT", bundle));
            }
        }
    }
    
    /**
     * Keeps the given list itself rather than a copy, and redraws every row because no per-item
     * change is known.
     */
    public void updateList(ArrayList<PastTripModel> list)
    {
        mList = list;
        notifyDataSetChanged();
    }
}
