/*
 * Checks that layouts built with data binding produce their generated binding classes. The check
 * runs both through an activity that binds its layout and through a direct inflate of a fragment
 * layout. The activity gets a model parsed by Gson with only a title, and the test expects that
 * title in the bound text view.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.tornevo.core.activity.EPSpecialWatchActivity;
import com.tornevo.core.model.ExamSpecialModel;
import com.tornevo.future_ias.R;

import databinding.ActivityEpSpecialWatchBindingImpl;
import databinding.FragmentLiveBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Data-binding layouts bind through DataBinderMapperImpl. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void watchPageBindsItsTitleAndLayoutsMapToTheirBindings() {
        // Gson fills only the title. Everything else the page reads from the model stays at its
        // default.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPSpecialWatchActivity.class)
                .putExtra("data", new Gson().fromJson("{\"title\":\"Polity Marathon\"}", ExamSpecialModel.class));
        EPSpecialWatchActivity watch = Robolectric.buildActivity(EPSpecialWatchActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The activity's binding must be the generated implementation class, not some other
        // ViewDataBinding.
        assertSame(ActivityEpSpecialWatchBindingImpl.class, watch.binding.getClass());
        assertEquals("Polity Marathon", ((TextView) watch.findViewById(R.id.ep_special_title)).getText().toString());

        // A null parent and attachToParent false inflate the layout on its own, with no fragment
        // or activity around it.
        ViewDataBinding live = DataBindingUtil.inflate(LayoutInflater.from(watch), R.layout.fragment_live, null, false);
        assertSame(FragmentLiveBindingImpl.class, live.getClass());
        // getBinding on the root must return the same binding, so the binding is kept with its
        // root view.
        assertSame(live, DataBindingUtil.getBinding(live.getRoot()));
    }
}
