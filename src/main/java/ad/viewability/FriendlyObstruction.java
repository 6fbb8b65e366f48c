package ad.viewability;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.pubnativenet.adsession.FriendlyObstructionPurpose;

import reference.ViewReference;

public class FriendlyObstruction {

    private final ViewReference view;
    private final String className;
    private final FriendlyObstructionPurpose purpose;
    private final String detailedReason;

    public FriendlyObstruction(View view, FriendlyObstructionPurpose obstructionPurpose,
                               @Nullable String detailedReason) {
        this.view = new ViewReference(view);
        this.className = view.getClass().getCanonicalName();
        this.purpose = obstructionPurpose;
        this.detailedReason = detailedReason;
    }

    public String getDetailedReason() {
        return detailedReason;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return purpose;
    }

    public ViewReference getView() {
        return view;
    }

    public String getClassName() {
        return className;
    }

}
