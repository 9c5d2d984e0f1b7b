package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornevo.future_ias.R;

/**
 * Binding of layout watermark_layout: the moving watermark text over a player.
 */
public class WatermarkLayoutBinding {

    public final RelativeLayout rootView;
    public final TextView watermarkText;
    /** The view that blinks and moves: the watermark text. */
    public final TextView blinkingView;

    private WatermarkLayoutBinding(RelativeLayout rootView, TextView watermarkText) {
        this.rootView = rootView;
        this.watermarkText = watermarkText;
        this.blinkingView = watermarkText;
    }

    public static WatermarkLayoutBinding bind(View view) {
        return new WatermarkLayoutBinding((RelativeLayout) view, view.findViewById(R.id.watermarkText));
    }
}
