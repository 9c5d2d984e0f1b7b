package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding of activity_ep_special_watch (variable "title"): the exam-special item's title and
 * its watch button. ActivityEpSpecialWatchBindingImpl binds the variable to the title view.
 */
public abstract class ExamSpecialWatchBinding extends ViewDataBinding {

    public final TextView epSpecialTitle;
    public final Button watchButton;
    protected String mTitle;

    protected ExamSpecialWatchBinding(Object bindingComponent, View root, int localFieldCount, TextView epSpecialTitle, Button watchButton) {
        super(bindingComponent, root, localFieldCount);
        this.epSpecialTitle = epSpecialTitle;
        this.watchButton = watchButton;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }
}
