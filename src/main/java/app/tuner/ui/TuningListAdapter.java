/*
 * Lists the tunings for one mode on the screen hosted by TunerSelectActivity, with each row mapped
 * through tuningIds to an entry in the activity's group list. A row shows a name, note labels in
 * an expandable child area, and either a lock badge or select icons driven by unlockFlags.
 * activePosition marks the row in use and selectedPosition marks the expanded row. Tapping a row's
 * main area reports a locked pick or an active change through updateSelection, while tapping its
 * left area toggles expansion. refreshSelection realigns activePosition with a tuning id supplied
 * from outside, and the context must be a TunerSelectActivity.
 */
package app.tuner.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.tuner.app.res.R;
import com.pellalor.h07y.hhiu.TunerSelectActivity;
import com.pellalor.h07y.hhiu.app.App;
import app.tuner.model.TuningGroup;

import java.util.ArrayList;
import java.util.List;

public class TuningListAdapter extends RecyclerView.Adapter<TuningListAdapter.TuningViewHolder> {
    /**
     * Maps each row position to an index into groups, and its length sets the row count. It must
     * not be longer than tuningNames for the mode (ten for mode 0, four otherwise) or the ten
     * unlock flags.
     */
    public int[] tuningIds;
    /**
     * Holds the currently expanded row's holder, so that row can be collapsed directly when
     * another row's left area is tapped.
     */
    public TuningViewHolder selectedHolder;

    public String[] tuningNames;
    public Context context;

    /**
     * Fixed at construction. It chooses the row layout, the names and the stored unlock keys.
     */
    public int mode = 0;
    // Per-row flag: the tuning is free or has been unlocked
    public ArrayList<Boolean> unlockFlags = new ArrayList<Boolean>() {{
        // Row 0 starts unlocked, and the constructor relocks it for modes 3, 4 and 5.
        add(true);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
    }};
    /**
     * The list is taken from the activity at construction, and rows index it through tuningIds.
     */
    public List<TuningGroup> groups;

    public TuningListAdapter(Context context, int[] tuningIds, int mode) {
        this.mode = mode;
        this.tuningIds = tuningIds;
        groups = ((TunerSelectActivity) context).getTunerItems();
        this.context = context;
        loadTuningNames(mode);
        // In modes 3 to 5, row 0 needs its stored key to be unlocked.
        if (mode == 3 || mode == 4 || mode == 5) {
            unlockFlags.set(0, false);
        }
        activePosition = 0;
        // In mode 3, without access and without row 0's key, the active row moves to the first of
        // rows 1 and 2 that has its key. For example, music_ad_get_12 being set gives
        // activePosition 1. With neither key, it stays 0.
        if (this.mode == 3 && !App.getSharedInstance().hasProAccess() && !PreferenceUtil.getBoolean("music_ad_get_4", false)) {
            if (PreferenceUtil.getBoolean("music_ad_get_12", false)) {
                activePosition = 1;
            } else if (PreferenceUtil.getBoolean("music_ad_get_13", false)) {
                activePosition = 2;
            }
        }
        Log.e("zv1v3", activePosition + " positionw=" + this.mode);
    }

    public boolean initDone = false;

    /**
     * When this row is bound, its holder is captured as selectedHolder. -1 matches no row.
     */
    public int initPosition = -1;

    @Override
    public TuningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        Log.e("a13vv", mode + "");
        // Mode 1 inflates one layout, modes 3 and 5 another, and all other modes the default.
        if (mode == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_green, parent, false);
        } else if (mode == 3 || mode == 5) {
            view = LayoutInflater.from(context).inflate(R.layout.item_red, parent, false);
        } else
            view = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
        return new TuningViewHolder(view);
    }

    // Row whose string details are expanded, -1 for none
    public int selectedPosition = -1;

    // Row of the tuning currently in use
    public int activePosition = 0;

    /**
     * Redraws the previously active row and the new one, so only one shows the selected icon.
     */
    public void selectPosition(int position) {
        // The old position is notified before being overwritten, so its row also redraws.
        notifyItemChanged(activePosition);
        activePosition = position;
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull TuningViewHolder holder, int position) {
        // Runs once, only when mode equals the stored initI value. It lets the first left-area tap
        // collapse the initial row.
        if (mode == PreferenceUtil.getInt("initI", 0) && !initDone && position == initPosition) {
            selectedHolder = holder;
            initDone = true;
        }
        // With access, the row's flag is set for good. Without it, every bind rereads this mode's
        // stored keys, which picks up unlocks granted while the list is shown.
        if (App.getSharedInstance().hasProAccess()) {
            unlockFlags.set(position, true);
        } else {
            loadUnlocks();
        }
        // The first row hides its divider.
        if (position == 0) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The name is set only when the array has entries.
        if (tuningNames.length > 0) {
            holder.teamText.setText(tuningNames[position]);
        }
        // Captured at bind time. The left-area listener uses it to decide between collapsing and
        // expanding.
        boolean selected = selectedPosition == position;
        holder.childLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        // Slots 5 and 6 start hidden, and only notes beyond the fourth reveal them. Slots 1 to 4
        // are not hidden, and a tuning must have at most six notes.
        holder.tunerText5.setVisibility(View.INVISIBLE);
        holder.tunerText6.setVisibility(View.INVISIBLE);
        // The row position goes through tuningIds, so row 1 with tuningIds {0,3,5} shows
        // groups.get(3).
        TuningGroup tuningGroup = groups.get(tuningIds[position]);
        tuningGroup.tuning.getNotes();
        for (int i = 0; i < tuningGroup.tuning.getNotes().length; i++) {
            holder.stringLabels.get(i).setVisibility(View.VISIBLE);
            holder.stringLabels.get(i).setText(tuningGroup.tuning.getNotes()[i].getName().getLabel());
        }
        // A locked row shows the badge and hides both select icons. An unlocked row shows the
        // selected icon only at activePosition.
        if (unlockFlags.get(position)) {
            holder.vipText.setVisibility(View.INVISIBLE);
            if (activePosition == position) {
                holder.selectNormal.setVisibility(View.INVISIBLE);
                holder.selectSelected.setVisibility(View.VISIBLE);
            } else {
                holder.selectNormal.setVisibility(View.VISIBLE);
                holder.selectSelected.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.vipText.setVisibility(View.VISIBLE);
            holder.selectNormal.setVisibility(View.INVISIBLE);
            holder.selectSelected.setVisibility(View.INVISIBLE);
        }
        // The open icons reflect whether this row is expanded.
        if (selectedPosition == position) {
            holder.openNormal.setVisibility(View.INVISIBLE);
            holder.openSelected.setVisibility(View.VISIBLE);
        } else {
            holder.openNormal.setVisibility(View.VISIBLE);
            holder.openSelected.setVisibility(View.INVISIBLE);
        }
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the active unlocked row does nothing. A locked row reports
                // updateSelection(true, id) and keeps activePosition, while an unlocked row
                // reports false and becomes active. For example, tapping locked row 2 with
                // tuningIds {0,3,5} sends (true, 5).
                if (position == activePosition && unlockFlags.get(position)) {
                    return;
                }
                if (!unlockFlags.get(position)) {
                    ((TunerSelectActivity) context).updateSelection(true, tuningIds[position]);
                } else {
                    ((TunerSelectActivity) context).updateSelection(false, tuningIds[position]);
                    activePosition = position;
                }
                Log.e("ad13", tuningIds[activePosition] + "");
                // A full rebind is needed so both the old and the new active rows redraw their
                // icons.
                notifyDataSetChanged();
            }
        });
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previously expanded row is collapsed immediately and then rebound at its
                // recorded position.
                if (selectedHolder != null) {
                    selectedHolder.childLayout.setVisibility(View.GONE);
                    notifyItemChanged(selectedPosition);
                }
                // Tapping the expanded row collapses it, setting -1 and null. Tapping another row
                // expands that row instead. getAdapterPosition is used in place of the bind-time
                // position.
                selectedPosition = selected ? -1 : holder.getAdapterPosition();
                selectedHolder = selected ? null : holder;
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    /**
     * This method only sets flags. In modes 0, 1 and 2 no key is read for row 0, so it keeps its
     * initial true. Modes 3 to 5 read a key for row 0. Mode 0 checks rows 1 to 9, mode 1 rows 1
     * and 2, mode 2 rows 1 to 3, and mode 3 rows 0 to 2.
     */
    public final void loadUnlocks() {
        switch (mode) {
            case 0: {
                if (PreferenceUtil.getBoolean("music_ad_get_7", false)) {
                    unlockFlags.set(1, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_5", false)) {
                    unlockFlags.set(2, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_6", false)) {
                    unlockFlags.set(3, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_16", false)) {
                    unlockFlags.set(4, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_17", false)) {
                    unlockFlags.set(5, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_18", false)) {
                    unlockFlags.set(6, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_19", false)) {
                    unlockFlags.set(7, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_20", false)) {
                    unlockFlags.set(8, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_21", false)) {
                    unlockFlags.set(9, true);
                }
            }
            break;
            case 1: {
                if (PreferenceUtil.getBoolean("music_ad_get_3", false)) {
                    unlockFlags.set(1, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_11", false)) {
                    unlockFlags.set(2, true);
                }
            }
            break;
            case 2: {
                if (PreferenceUtil.getBoolean("music_ad_get_8", false)) {
                    unlockFlags.set(1, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_9", false)) {
                    unlockFlags.set(2, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_10", false)) {
                    unlockFlags.set(3, true);
                }
            }
            break;
            case 3: {
                if (PreferenceUtil.getBoolean("music_ad_get_4", false)) {
                    unlockFlags.set(0, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_12", false)) {
                    unlockFlags.set(1, true);
                }
                if (PreferenceUtil.getBoolean("music_ad_get_13", false)) {
                    unlockFlags.set(2, true);
                }
            }
            break;
            case 4: {
                if (PreferenceUtil.getBoolean("music_ad_get_14", false)) {
                    unlockFlags.set(0, true);
                }
            }
            break;
            case 5: {
                if (PreferenceUtil.getBoolean("music_ad_get_15", false)) {
                    unlockFlags.set(0, true);
                }
            }
            break;
        }
    }

    /**
     * Mode 0 gets ten names and modes 1 to 5 get four each. Any other mode leaves tuningNames
     * unchanged, which is null before the first load.
     */
    public void loadTuningNames(int mode) {
        switch (mode) {
            case 0: {
                tuningNames = new String[]{"Standard", "Low D", "Drop D", "Drop C#", "Double-drop D", "Open E", "Open A", "Open D", "Open G", "All 4th"};
            }
            break;
            case 1: {
                tuningNames = new String[]{"4弦", "5弦", "6弦", "444"};
            }
            break;
            case 2: {
                tuningNames = new String[]{"Standard", "Baritone", "Low G", "Guitalele"};
            }
            break;
            case 3: {
                tuningNames = new String[]{"Standard", "Carnatic", "5-string violin", "444"};
            }
            break;
            case 4: {
                tuningNames = new String[]{"Standard", "222", "333", "444"};
            }
            break;
            case 5: {
                tuningNames = new String[]{"Standard", "xxx", "ttt", "yyy"};
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        // A null tuningIds gives an empty list.
        if (tuningIds == null)
            return 0;
        return tuningIds.length;
    }

    /**
     * Returns the active row's group index. For example, activePosition 2 with tuningIds {0,3,5}
     * gives 5.
     */
    public int getCurrentTuningId() {
        return tuningIds[activePosition];
    }

    /**
     * stringLabels holds the six note labels in order, so bind code can index them by note number.
     */
    public static class TuningViewHolder extends RecyclerView.ViewHolder {

        public View divider;
        public ConstraintLayout parentLayout;
        public ConstraintLayout childLayout;

        public TextView teamText;

        public TextView tunerText1;
        public TextView tunerText2;
        public TextView tunerText3;
        public TextView tunerText4;
        public TextView tunerText5;
        public TextView tunerText6;
        public List<TextView> stringLabels = new ArrayList<>();

        public ImageView selectNormal;
        public ImageView selectSelected;

        public ImageView openNormal;
        public ImageView openSelected;

        public TextView vipText;
        public ConstraintLayout leftLayout;

        public TuningViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.v_13);
            parentLayout = itemView.findViewById(R.id.rl_parent);
            childLayout = itemView.findViewById(R.id.rl_child);
            teamText = itemView.findViewById(R.id.tv_team);
            tunerText1 = itemView.findViewById(R.id.tv_select_tuner_1);
            tunerText2 = itemView.findViewById(R.id.tv_select_tuner_2);
            tunerText3 = itemView.findViewById(R.id.tv_select_tuner_3);
            tunerText4 = itemView.findViewById(R.id.tv_select_tuner_4);
            tunerText5 = itemView.findViewById(R.id.tv_select_tuner_5);
            tunerText6 = itemView.findViewById(R.id.tv_select_tuner_6);
            stringLabels.add(tunerText1);
            stringLabels.add(tunerText2);
            stringLabels.add(tunerText3);
            stringLabels.add(tunerText4);
            stringLabels.add(tunerText5);
            stringLabels.add(tunerText6);
            selectNormal = itemView.findViewById(R.id.iv_select_n);
            selectSelected = itemView.findViewById(R.id.iv_select_s);
            openNormal = itemView.findViewById(R.id.iv_open_n);
            openSelected = itemView.findViewById(R.id.iv_open_s);
            vipText = itemView.findViewById(R.id.tv_vip);
            leftLayout = itemView.findViewById(R.id.cl_left);
        }
    }

    /**
     * Runs only when the given mode equals this adapter's mode. It moves activePosition to the
     * last row whose tuning id equals id, and falls back to 0 when no row matches. The rebind
     * happens even when the modes differ.
     */
    public void refreshSelection(int mode, int id) {
        if (this.mode == mode) {
            Log.e("zcff", id + "zzz");
            int actPosition = 0;
            for (int i = 0; i < tuningIds.length; i++) {
                if (id == tuningIds[i]) {
                    actPosition = i;
                }
            }
            activePosition = actPosition;
            Log.e("zcff", actPosition + "zzz");
        }
        notifyDataSetChanged();
    }
}
