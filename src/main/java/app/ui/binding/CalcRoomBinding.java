/*
 * Base binding for the calc entrance layout, keeping the rank, record, grade-select and start text
 * views as public fields. CalcRoomBindingImpl supplies all six views from the mapped layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CalcRoomBinding extends ViewDataBinding {

    // views
    public final TextView calcRank;
    public final TextView calcRecord;
    public final TextView calcSelectGradle;
    public final TextView calcStart;

    /**
     * Arguments follow this parameter order, not the slot numbers: CalcRoomBindingImpl passes slot
     * 3 first and slot 2 last.
     */
    public CalcRoomBinding(Object bindingComponent, View root, int localFieldCount
        , TextView calcRank
        , TextView calcRecord
        , View calcRoomBg
        , TextView calcSelectGradle
        , TextView calcStart
        , ImageView calcTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.calcRank = calcRank;
        this.calcRecord = calcRecord;
        this.calcSelectGradle = calcSelectGradle;
        this.calcStart = calcStart;
    }
}
