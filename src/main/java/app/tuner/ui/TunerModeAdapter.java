/*
 * Displays up to ten tunings for one mode in a RecyclerView, where each row shows a name, up to
 * six note labels, and either a lock badge or a select icon. Two ten-entry flag lists,
 * selectedFlags and unlockFlags, are indexed by row position and drive every bind. refresh resets
 * the flags for a new mode, reads stored unlock keys through loadUnlocks and selects the row whose
 * group position matches the given id. A row click either asks the host's tunerFragment for
 * soundFreeDialog or marks the row selected and pushes its TuningGroup to that fragment. The
 * context must be a MainActivity, because the click handler, refresh and selectItem all cast it.
 */
package app.tuner.ui;

import android.content.Context;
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
import com.pellalor.h07y.hhiu.MainActivity;
import com.pellalor.h07y.hhiu.app.App;
import app.tuner.model.TuningGroup;

import java.util.ArrayList;

public class TunerModeAdapter extends RecyclerView.Adapter {
    /**
     * Click handling and selectItem leave exactly one entry true. refresh sets every row whose
     * group position equals the given id, which may be none. The list holds ten entries, so groups
     * must hold at most ten items or binding row ten throws IndexOutOfBoundsException.
     */
    public ArrayList<Boolean> selectedFlags = new ArrayList<Boolean>() {{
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

    // Per-row flag: the tuning is free or has been unlocked
    public ArrayList<Boolean> unlockFlags = new ArrayList<Boolean>() {{
        // Only the first row starts unlocked. refresh and selectItem overwrite all ten entries.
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
     * Set by refresh. loadTuningNames and loadUnlocks each switch on it, with cases 0 to 5.
     */
    public int mode = 0;
    public Context context;
    public ArrayList<TuningGroup> groups;
    /**
     * These labels are shown until refresh calls loadTuningNames. The array is indexed by row
     * position, so it needs at least getItemCount() entries.
     */
    public String[] tuningNames = new String[]{
            "111",
            "222",
            "333",
            "444",
            "543",
            "Open E",
            "Open A",
            "Open D",
            "Open G",
            "All 4th",
    };

    /**
     * Keeps the caller's list reference. Flags and names keep their initial values until refresh
     * runs.
     */
    public TunerModeAdapter(Context context, ArrayList<TuningGroup> groups1) {
        this.context = context;
        this.groups = groups1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuner_select, parent, false);
        return new ModeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModeViewHolder viewHolder = (ModeViewHolder) holder;
        // A positive access check sets the row's flag for good, so the checks below and the click
        // handler treat the row as unlocked until refresh clears the flags.
        if (App.getSharedInstance().hasProAccess()){
            unlockFlags.set(position, true);
        }
        // An unlocked row hides the badge and shows the select icon. A locked row does the
        // reverse.
        if (unlockFlags.get(position)) {
            viewHolder.vipText.setVisibility(View.INVISIBLE);
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipText.setVisibility(View.VISIBLE);
            viewHolder.selectIcon.setVisibility(View.INVISIBLE);
        }

        viewHolder.titleText.setText(tuningNames[position]);
        if (selectedFlags.get(position)) {
            viewHolder.selectIcon.setImageResource(R.mipmap.ic_select_true);
        } else {
            viewHolder.selectIcon.setImageResource(R.mipmap.ic_select_false);
        }

        // There are six label slots. A four-note tuning fills slots 0 to 3 and hides 4 and 5 with
        // INVISIBLE, which keeps the layout spacing. A tuning with more than six notes shows only
        // the first six.
        for (int i = 0; i < 6; i++) {
            if (i >= groups.get(position).tuning.getNotes().length) {
                viewHolder.tunerTexts.get(i).setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tunerTexts.get(i).setVisibility(View.VISIBLE);
                viewHolder.tunerTexts.get(i).setText(groups.get(position).tuning.getNotes()[i].getName().getLabel());
            }
        }

        // The listener is replaced on every bind and uses the position captured at that bind.
        viewHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row does nothing.
                if (selectedFlags.get(position)) {
                    return;
                }
                // The flag is checked together with live access, so a locked row opens the unlock
                // dialog for its group's position and row index. If position is past the end of
                // groups, the last group and its index are used instead.
                if (!unlockFlags.get(position) && !App.getSharedInstance().hasProAccess()) {
                    if (position >= groups.size()) {
                        ((MainActivity) context).tunerFragment.soundFreeDialog(groups.get(groups.size() - 1).position, groups.size() - 1);

                    } else {
                        ((MainActivity) context).tunerFragment.soundFreeDialog(groups.get(position).position, position);
                    }
                } else {
                    // All ten entries are cleared before the tapped one is set, which keeps a
                    // single selection. Then setSave(true) runs and the matching group is pushed.
                    for (int i = 0; i < 10; i++) {
                        selectedFlags.set(i, false);
                    }
                    selectedFlags.set(position, true);
                    ((MainActivity) context).tunerFragment.setSave(true);
                    if (position >= groups.size()) {
                        ((MainActivity) context).tunerFragment.pushData(groups.get(groups.size() - 1));
                    } else {
                        ((MainActivity) context).tunerFragment.pushData(groups.get(position));
                    }
                    // A full rebind is needed so the previously selected row also redraws its
                    // unselected icon.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count equals the group count. Each position also indexes the ten-entry flag
        // lists and tuningNames.
        return groups.size();
    }

    /**
     * Order matters here. Flags are cleared, then row 0 is unlocked for modes 0 to 2, then
     * loadUnlocks reads this.mode, which must already be set. Selection is matched against the
     * incoming list before it replaces groups. For example, mode 3 with tuningId equal to
     * tunings.get(1).position selects row 1 and leaves row 0 locked unless key tuner_free_4 is
     * stored.
     */
    public void refresh(ArrayList<TuningGroup> tunings, int mode, int tuningId) {
        this.mode = mode;
        for (int i = 0; i < 10; i++) {
            selectedFlags.set(i, false);
            unlockFlags.set(i, false);
        }
        if (mode == 0 || mode == 1 || mode == 2) {
            unlockFlags.set(0, true);
        }
        loadUnlocks();
        // The match uses each group's position field, not its list index. tunings must hold at
        // most ten items.
        for (int i = 0; i < tunings.size(); i++) {
            if (tunings.get(i).position == tuningId) {
                selectedFlags.set(i, true);
                ((MainActivity) context).tunerFragment.setSave(true);
            }
        }
        this.groups = tunings;
        // Modes outside 0 to 5 leave tuningNames null, so refresh must be called only with 0 to 5.
        loadTuningNames(mode);
        notifyDataSetChanged();
    }

    /**
     * Unlocks all ten rows, selects the given one and pushes its group to the fragment. position
     * must be below both ten and groups.size().
     */
    public void selectItem(int position) {
        for (int i = 0; i < 10; i++) {
            unlockFlags.set(i, true);
            selectedFlags.set(i, false);
        }
        selectedFlags.set(position, true);
        ((MainActivity) context).tunerFragment.setSave(true);
        ((MainActivity) context).tunerFragment.pushData(groups.get(position));
        notifyDataSetChanged();
    }

    /**
     * tunerTexts keeps the six note labels in order, so bind code can index them by note number.
     */
    public class ModeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView selectIcon;
        public ConstraintLayout selectLayout;
        public TextView vipText;
        public TextView tunerText1;
        public TextView tunerText2;
        public TextView tunerText3;
        public TextView tunerText4;
        public TextView tunerText5;
        public TextView tunerText6;
        public ArrayList<TextView> tunerTexts;

        public ModeViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            selectIcon = itemView.findViewById(R.id.iv_select);
            selectLayout = itemView.findViewById(R.id.cl_select);
            vipText = itemView.findViewById(R.id.tv_vip);
            tunerText1 = itemView.findViewById(R.id.tv_select_tuner_1);
            tunerText2 = itemView.findViewById(R.id.tv_select_tuner_2);
            tunerText3 = itemView.findViewById(R.id.tv_select_tuner_3);
            tunerText4 = itemView.findViewById(R.id.tv_select_tuner_4);
            tunerText5 = itemView.findViewById(R.id.tv_select_tuner_5);
            tunerText6 = itemView.findViewById(R.id.tv_select_tuner_6);
            tunerTexts = new ArrayList<>();
            tunerTexts.add(tunerText1);
            tunerTexts.add(tunerText2);
            tunerTexts.add(tunerText3);
            tunerTexts.add(tunerText4);
            tunerTexts.add(tunerText5);
            tunerTexts.add(tunerText6);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows shift.
        return position;
    }

    /**
     * Each mode supplies ten names that match row positions. Entries 5 to 9 are the same in every
     * mode.
     */
    public void loadTuningNames(int mode) {
        switch (mode) {
            case 0: {
                tuningNames = new String[]{"Standard", "Low D", "Drop D", "Drop C#", "Double-drop D", "Open E", "Open A", "Open D", "Open G", "All 4th"};
            }
            break;
            case 1: {
                tuningNames = new String[]{"Standard", "Baritone", "Low G", "Guitalele", "543", "Open E", "Open A", "Open D", "Open G", "All 4th"};
            }
            break;
            case 2: {
                tuningNames = new String[]{"4弦", "5弦", "6弦", "444", "543", "Open E", "Open A", "Open D", "Open G", "All 4th"};
            }
            break;
            case 3: {
                tuningNames = new String[]{"Standard", "Carnatic", "5-string violin", "444", "543", "Open E", "Open A", "Open D", "Open G", "All 4th"};
            }
            break;
            case 4: {
                tuningNames = new String[]{"Standard", "222", "333", "444", "543", "Open E", "Open A", "Open D", "Open G", "All 4th"};
            }
            break;
            case 5: {
                tuningNames = new String[]{"Standard", "xxx", "ttt", "yyy", "543", "Open E", "Open A", "Open D", "Open G", "All 4th"};
            }
            break;
            default:
                tuningNames = null;
                break;
        }
    }

    /**
     * This method only sets flags and never clears them, so callers reset unlockFlags first, as
     * refresh does. Each stored boolean key maps to one row, and key numbers do not follow row
     * order: in mode 0, row 1 reads tuner_free_7. Mode 0 checks ten keys, mode 1 four, modes 2 and
     * 3 three each, modes 4 and 5 one each, and other modes none.
     */
    public final void loadUnlocks() {
        switch (mode) {
            case 0: {
                if (PreferenceUtil.getBoolean("tuner_free_0", false)) {
                    unlockFlags.set(0, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_7", false)) {
                    unlockFlags.set(1, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_5", false)) {
                    unlockFlags.set(2, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_6", false)) {
                    unlockFlags.set(3, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_16", false)) {
                    unlockFlags.set(4, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_17", false)) {
                    unlockFlags.set(5, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_18", false)) {
                    unlockFlags.set(6, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_19", false)) {
                    unlockFlags.set(7, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_20", false)) {
                    unlockFlags.set(8, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_21", false)) {
                    unlockFlags.set(9, true);
                }
            }
            break;
            case 1: {
                if (PreferenceUtil.getBoolean("tuner_free_1", false)) {
                    unlockFlags.set(0, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_8", false)) {
                    unlockFlags.set(1, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_9", false)) {
                    unlockFlags.set(2, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_10", false)) {
                    unlockFlags.set(3, true);
                }
            }
            break;
            case 2: {
                if (PreferenceUtil.getBoolean("tuner_free_2", false)) {
                    unlockFlags.set(0, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_3", false)) {
                    unlockFlags.set(1, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_11", false)) {
                    unlockFlags.set(2, true);
                }
            }
            break;
            case 3: {
                if (PreferenceUtil.getBoolean("tuner_free_4", false)) {
                    unlockFlags.set(0, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_12", false)) {
                    unlockFlags.set(1, true);
                }
                if (PreferenceUtil.getBoolean("tuner_free_13", false)) {
                    unlockFlags.set(2, true);
                }
            }
            break;
            case 4: {
                if (PreferenceUtil.getBoolean("tuner_free_14", false)) {
                    unlockFlags.set(0, true);
                }
            }
            break;
            case 5: {
                if (PreferenceUtil.getBoolean("tuner_free_15", false)) {
                    unlockFlags.set(0, true);
                }
            }
            break;
        }
    }

}
