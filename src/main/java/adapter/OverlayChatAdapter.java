package adapter;

import android.content.Context;

import com.tornevo.core.model.LiveChatModel;
import com.tornevo.future_ias.R;

import java.util.List;

/**
 * The live chat's rows over a fullscreen player: light text on the dark overlay.
 */
public class OverlayChatAdapter extends LiveChatAdapter {

    public OverlayChatAdapter(Context context, List<LiveChatModel> messages) {
        super(context, messages);
    }

    @Override
    protected int rowColor() {
        return android.R.color.transparent;
    }

    @Override
    protected int textColor() {
        return R.color.white;
    }
}
